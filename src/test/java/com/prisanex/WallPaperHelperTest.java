/*
 * Follows setting a picture as wallpaper. WallPaperHelper starts WallpaperActivity, which asks the
 * crop library's screen for a result; the test plays that screen and feeds its result back. Setup
 * writes a 90x160 JPEG, matching the 9:16 ratio requested. cropScreenDone is public static so
 * UnityHostExample can reuse it. Success shows in the bitmap held by WallpaperManager's shadow, a
 * toast, a Unity message and the activity finishing.
 */
package com.prisanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.gallery.myimagesgallery.MyImagesActivity;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WallPaperHelperTest {

    private Activity game;
    private Activity wallpaperActivity;
    private ShadowActivity.IntentForResult crop;

    @Before
    public void pickPictureForWallpaper() throws Exception {
        game = Robolectric.buildActivity(MyImagesActivity.class).setup().get();
        File picture = new File(game.getCacheDir(), "puzzle.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 9 and 16 reach the crop request as aspect_x and aspect_y, as the first test checks.
        new WallPaperHelper(game).SetImageAsWallPaper(picture.getPath(), 9, 16);
        // The helper's started intent builds WallpaperActivity, whose setup starts the crop for
        // result.
        wallpaperActivity = Robolectric.buildActivity(WallpaperActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        crop = shadowOf(wallpaperActivity).getNextStartedActivityForResult();
    }

    /** The crop screen works on a background thread behind a progress dialog. */
    private static void idleWhileBusy() throws InterruptedException {
        // Sleeps first so the background work can progress, then runs the tasks it posted to the
        // main thread. This repeats until the progress dialog closes.
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        } while (ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens android-crop's screen for the crop request and presses done, as the player would. */
    public static Activity cropScreenDone(Intent cropRequest) throws InterruptedException {
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // Waits for the picture to load before pressing done.
        idleWhileBusy();
        // The button id comes from the crop library's R, not from the app's.
        cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // Waits again for the save that pressing done starts.
        idleWhileBusy();
        return cropScreen;
    }

    @Test
    public void croppedPictureBecomesWallpaper() throws Exception {
        assertEquals(6709, crop.requestCode);
        assertEquals(9, crop.intent.getIntExtra("aspect_x", 0));
        assertEquals(16, crop.intent.getIntExtra("aspect_y", 0));
        Activity cropScreen = cropScreenDone(crop.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        // Forwards the crop screen's own result intent, as the system would on return.
        shadowOf(wallpaperActivity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(game)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        // The wallpaper is set at the display's full pixel size, the same metrics ScreenInfo
        // reads.
        assertEquals(screen.widthPixels + "x" + screen.heightPixels, wallpaper.getWidth() + "x" + wallpaper.getHeight());
        assertEquals("Picture set as a wallpaper successfully", ShadowToast.getTextOfLatestToast());
        // Unity is told, with an empty argument, to hide its loading screen straight away.
        assertEquals("LoadingScreen.HideLoadingScreenImmediately(\"\")", ShadowLog.getLogsForTag("Unity").get(0).msg);
        assertTrue(wallpaperActivity.isFinishing());
    }

    @Test
    public void cancelledCropSetsNothing() {
        // A cancelled crop with no data still finishes the activity, but sets no wallpaper.
        shadowOf(wallpaperActivity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);

        assertTrue(wallpaperActivity.isFinishing());
        assertNull(shadowOf(WallpaperManager.getInstance(game)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
