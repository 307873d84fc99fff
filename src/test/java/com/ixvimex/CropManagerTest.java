/*
 * Tests the crop plug-in. beginCrop opens the crop library's screen at a fixed 4:3 ratio;
 * handleCrop saves covers and textures at their own sizes under numbered names taken from
 * Utils.getImagePath; the destination uri points at the app's provider. cropped() writes a blank
 * bitmap of the given size and reports the saved file's name and decoded size.
 */
package com.ixvimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.gallery.myimagesgallery.MyImagesActivity;
import com.ixvimex.utils.CropUtils;
import com.ixvimex.utils.Utils;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropManagerTest {

    /**
     * The field initializer builds a new activity for each test, because JUnit creates a new
     * instance per test method.
     */
    private final Activity game = Robolectric.buildActivity(MyImagesActivity.class).setup().get();

    private String cropped(int width, int height, boolean isCover) throws Exception {
        // The path is requested before anything is written, so its number is the next one for that
        // kind of image.
        String path = Utils.getImagePath(game, isCover);
        CropManager.handleCrop(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), game, path, isCover);
        BitmapFactory.Options saved = new BitmapFactory.Options();
        BitmapFactory.decodeFile(path, saved);
        return new File(path).getName() + " " + saved.outWidth + "x" + saved.outHeight;
    }

    @Test
    public void beginCropOpensFixedFourByThreeCrop() {
        CropManager.beginCrop(Uri.parse("file:///sdcard/photo.jpg"), game);

        ShadowActivity.IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(4, crop.intent.getIntExtra("aspect_x", 0));
        assertEquals(3, crop.intent.getIntExtra("aspect_y", 0));
    }

    @Test
    public void coversAndTexturesAreScaledAndNumbered() throws Exception {
        // Every cover is saved at 560x420: this 800x600 cover is shrunk, and the 400x300 cover
        // below is enlarged to the same size.
        assertEquals("MyImages_1.jpg 560x420", cropped(800, 600, true));
        // Textures are limited in size: 4000x3000 comes out as 2048x1536, still 4:3, while an
        // 800x600 texture is kept as it is. Covers and textures are numbered separately, so both
        // start at 1.
        assertEquals("MyImages_1.jpg 2048x1536", cropped(4000, 3000, false));
        assertEquals("MyImages_2.jpg 800x600", cropped(800, 600, false));
        assertEquals("MyImages_2.jpg 560x420", cropped(400, 300, true));
        // Deleting the first texture does not free its number: the next texture gets 3, not 1 or
        // 2.
        new File(new File(Utils.getImagePath(game, false)).getParentFile(), "MyImages_1.jpg").delete();
        assertEquals("MyImages_3.jpg 800x600", cropped(800, 600, false));
        // getDataDirPath returns the data directory recorded in the app's ApplicationInfo.
        assertEquals(game.getApplicationInfo().dataDir, Utils.getDataDirPath(game));
    }

    @Test
    public void destinationIsProviderContentUri() {
        Uri destination = CropUtils.getDestinationUri(game);

        assertEquals("content", destination.getScheme());
        // The authority is the package name followed by .provider.
        assertEquals(game.getPackageName() + ".provider", destination.getAuthority());
    }
}
