/*
 * Runs, in a single Robolectric test, the same sequence of calls a game script makes into each
 * plug-in, and prints results instead of asserting them. The game activity is launched by a view
 * intent carrying a deep link, so the deep link section has a value to report. A JPEG written to
 * the cache directory is the one picture shared by the mail, crop, MMS and wallpaper sections.
 * After each call, started() pulls the launched intent and clears the queue, so each section sees
 * only its own launches.
 */
package com.gallery.myimagesgallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.alsania.amazon.AMAUnityIntegrator;
import com.alsania.amazon.IAmazonAdListener;
import com.altezo.MediaFilesStorage;
import com.altezo.MediaPickerActivity;
import com.altezo.MediaPickerStarter;
import com.galnovia.MailProvider;
import com.galnovia.MailProviderTest;
import com.ixvimex.CropManager;
import com.ixvimex.utils.CropUtils;
import com.ixvimex.utils.Utils;
import com.karumi.dexter.DexterActivity;
import com.melnozo.mmssender.GsmChecker;
import com.melnozo.mmssender.MMSSender;
import com.pelveria.deeplinking.DeepLinkingWizard;
import com.prisanex.WallPaperHelper;
import com.prisanex.WallPaperHelperTest;
import com.prisanex.WallpaperActivity;
import com.selravik.utility.devicesupport.DeviceSupport;
import com.unity3d.player.UnityPlayer;

import net.calravex.unitynotification.AlarmManagerTypeProvider;
import net.calravex.unitynotification.DeviceStatusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unity.androidpermission.UnityPermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The host's part: Android starts the game's activity, and this plays Unity's scripts,
 * calling the plug-ins as they do and printing what comes back.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Assigned when the activity is built. started() reads it, so started() must not be called
     * before that.
     */
    private MyImagesActivity game;

    private static void print(String what, Object value) {
        System.out.println("  " + what + " -> " + value);
    }

    /**
     * Prints "nothing started" for null, because several calls here are expected to launch
     * nothing. Otherwise toUri(0) flattens the action, data, component and extras into one line.
     */
    private static String intent(Intent intent) {
        return intent == null ? "nothing started" : intent.toUri(0);
    }

    /**
     * Decodes the saved file into Options only to read back its outWidth and outHeight.
     */
    private static String image(String path) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        BitmapFactory.decodeFile(path, size);
        return path + " (" + size.outWidth + "x" + size.outHeight + ")";
    }

    /** The activity that the last call started, if any. */
    private Intent started() {
        // getNextStartedActivity pops one intent. Clearing then drops any others, so the next
        // section never reads a stale launch.
        Intent last = shadowOf(game).getNextStartedActivity();
        shadowOf(game).clearNextStartedActivities();
        return last;
    }

    @Test
    public void playUnitysPart() throws Exception {
        // Sends every log line, including the Unity messages the plug-ins log, to the console
        // alongside the printed results.
        ShadowLog.stream = System.out;
        System.out.println("== Android starts the game");
        game = Robolectric.buildActivity(MyImagesActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("goodoldpuzzles://puzzle/7"))).setup().get();
        print("UnityPlayer.currentActivity", UnityPlayer.currentActivity);
        File photo = new File(game.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 400x300 photo has a 4:3 ratio, the same ratio beginCrop requests in
            // CropManagerTest.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        System.out.println("== Ads");
        AMAUnityIntegrator ads = new AMAUnityIntegrator(game, new IAmazonAdListener() {
            public void onAdDismissed() { print("listener", "onAdDismissed"); }
            public void onAdLoaded() { print("listener", "onAdLoaded"); }
            public void onAdFailedToLoad() { print("listener", "onAdFailedToLoad"); }
        });
        // Passing true as the third argument turns on testing and logging, as
        // AMAUnityIntegratorTest expects. 30000 is the banner reload interval in milliseconds.
        ads.Init("example-app-key", true, true, 30000);
        ads.ShowBanner();
        print("banner visible", game.findViewById(com.alsania.amazon.R.id.adview).getVisibility() == View.VISIBLE);
        ads.HideBanner();
        ads.Destroy();
        // This show comes before any load, so it produces no listener line. The load and show that
        // follow print loaded and then dismissed.
        ads.ShowInterstitial();
        ads.LoadInterstitial();
        ads.ShowInterstitial();

        System.out.println("== Pick audio files");
        MediaPickerStarter.openMediaPicker(game, "AudioPicker", "OnAudioPicked");
        // started() returns the picker intent, which carries the Unity object and method names.
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, started()).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        print("chooser for", intent(chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)));
        // This result carries its single uri in the intent's data rather than as ClipData.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Music/rain.ogg")));
        print("getAudioFilesPath", Arrays.toString(MediaFilesStorage.getAudioFilesPath()));

        System.out.println("== Send mail (through the system's chooser)");
        // Registers the chooser activity first, just as MailProviderTest does before each of its
        // tests.
        MailProviderTest.addSystemChooser(game.getPackageManager());
        // sendMail takes no activity, yet its chooser is still read from the game's shadow by
        // started().
        MailProvider.sendMail("player@example.com", "My puzzle", "Look at it!", Uri.fromFile(photo).toString());
        // The mail intent itself is wrapped inside the chooser's EXTRA_INTENT.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        print("chooser for", intent(mail));
        print("to, attachment", Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)) + ", " + mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // MailProviderTest expects a null argument to start nothing, so this line should print
        // "nothing started".
        MailProvider.sendMail(null, "My puzzle", "Look at it!", Uri.fromFile(photo).toString());
        print("with a null address", intent(started()));

        System.out.println("== Crop for the gallery");
        // This only starts the crop screen for result and never runs it. The crop is finished
        // below by calling handleCrop directly.
        CropManager.beginCrop(Uri.fromFile(photo), game);
        print("crop screen", intent(shadowOf(game).getNextStartedActivityForResult().intent));
        // true asks for a cover path and false for a texture path. Covers and textures are
        // numbered separately, as CropManagerTest shows.
        String cover = Utils.getImagePath(game, true);
        // CropManagerTest expects every cover to be saved at 560x420, whatever size it starts at.
        CropManager.handleCrop(BitmapFactory.decodeFile(photo.getPath()), game, cover, true);
        print("cover written", image(cover));
        String texture = Utils.getImagePath(game, false);
        // 4096x3072 is even larger than the 4000x3000 texture that CropManagerTest sees reduced to
        // 2048x1536.
        CropManager.handleCrop(Bitmap.createBitmap(4096, 3072, Bitmap.Config.ARGB_8888), game, texture, false);
        print("texture written", image(texture));
        // Asked after a cover has been written, so it shows the next number that would be handed
        // out.
        print("next cover", Utils.getImagePath(game, true));
        print("getDataDirPath", Utils.getDataDirPath(game));
        print("getDestinationUri", CropUtils.getDestinationUri(game));

        System.out.println("== MMS");
        // The answer follows the phone type the telephony service reports: GSM gives true and CDMA
        // gives false.
        print("isGsmModuleExists", GsmChecker.isGsmModuleExists(game));
        MMSSender.sendMMS(game, "Look at my puzzle", photo.getPath());
        print("started", intent(started()));

        System.out.println("== Deep link");
        // Returns the link the activity was launched with. After DeepLink_Reset it returns an
        // empty string, which is why the value is printed in quotes.
        print("DeepLink_GetURL", DeepLinkingWizard.DeepLink_GetURL());
        DeepLinkingWizard.DeepLink_Reset();
        print("after DeepLink_Reset", "\"" + DeepLinkingWizard.DeepLink_GetURL() + "\"");

        System.out.println("== Set a picture as wallpaper");
        // 9 and 16 become the crop's aspect_x and aspect_y, so a 9:16 portrait window is cut from
        // the 4:3 photo.
        new WallPaperHelper(game).SetImageAsWallPaper(photo.getPath(), 9, 16);
        // SetImageAsWallPaper starts WallpaperActivity, and that activity requests the crop screen
        // for result during setup.
        Activity wallpaper = Robolectric.buildActivity(WallpaperActivity.class, started()).setup().get();
        ShadowActivity.IntentForResult crop = shadowOf(wallpaper).getNextStartedActivityForResult();
        print("crop screen", intent(crop.intent));
        // Plays the crop screen to completion, then forwards its result code and intent, as the
        // system would on return.
        Activity cropScreen = WallPaperHelperTest.cropScreenDone(crop.intent);
        shadowOf(wallpaper).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // The shadow keeps the bitmap set as the system wallpaper. WallPaperHelperTest expects its
        // size to equal the display's pixel size.
        Bitmap set = shadowOf(WallpaperManager.getInstance(game)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // FinalImagePath is a static field, read here once the crop result has been handled.
        print("wallpaper set", set.getWidth() + "x" + set.getHeight() + ", saved as " + image(WallpaperActivity.FinalImagePath));
        print("toast", ShadowToast.getTextOfLatestToast());

        System.out.println("== Device support");
        // This package is never registered in this run, so the check prints false.
        print("isPackageInstalled(com.example.puzzles)", DeviceSupport.isPackageInstalled(game, "com.example.puzzles"));
        // For a missing package, DeviceSupportTest expects a store page for that package to be
        // started.
        DeviceSupport.launchOrInstall(game, "com.example.puzzles");
        print("launchOrInstall", intent(started()));
        // DeviceSupportTest expects the game's own package to start nothing.
        DeviceSupport.launchOrInstall(game, game.getPackageName());
        print("launchOrInstall(itself)", intent(started()));
        // The query is encoded into a store search uri, as DeviceSupportTest shows.
        DeviceSupport.doSearchQuery(game, "jigsaw puzzles");
        print("doSearchQuery", intent(started()));
        print("hasCamera", DeviceSupport.hasCamera(game));

        System.out.println("== Notification helpers");
        print("getAlarmManagerType(true)", AlarmManagerTypeProvider.getAlarmManagerType(true));
        print("getAlarmManagerType(false)", AlarmManagerTypeProvider.getAlarmManagerType(false));
        print("deviceActive", DeviceStatusProvider.deviceActive(game));

        System.out.println("== Permissions");
        // CAMERA is granted beforehand and RECORD_AUDIO is not, and the request screen built next
        // receives the result for RECORD_AUDIO.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        askPermission(Manifest.permission.CAMERA);
        askPermission(Manifest.permission.RECORD_AUDIO);
        // The request screen's intent is read from the application's shadow, not from the game
        // activity's.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(game.getApplication()).getNextStartedActivity()).setup().get();
        // -1 equals PackageManager.PERMISSION_DENIED, which plays the player refusing the
        // permission.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        // Prints the message of the dialog shown after the refusal.
        print("alert", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void askPermission(String permission) {
        // Wraps the permission in its own array, so each call asks for exactly one permission.
        UnityPermissionManager.requestPermission(new String[]{permission}, "Permissions", "The puzzles need " + permission);
    }
}
