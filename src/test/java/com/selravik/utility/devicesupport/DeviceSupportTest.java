/*
 * Tests the device support plug-in against a shadow package manager. It covers which packages
 * count as installed, what launchOrInstall starts for a launchable, missing, own or non-launchable
 * package, how a search becomes a store uri, and how camera presence follows the system feature.
 */
package com.selravik.utility.devicesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gallery.myimagesgallery.MyImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceSupportTest {

    private final Activity game = Robolectric.buildActivity(MyImagesActivity.class).setup().get();
    /**
     * This is the shadow of the game's package manager, which the plug-in queries through the
     * game, so registrations made here show up in its lookups.
     */
    private final ShadowPackageManager packageManager = shadowOf(game.getPackageManager());

    @Test
    public void launchesInstalledOpensStoreForMissingNeverItself() throws Exception {
        ComponentName other = new ComponentName("com.example.puzzles", "com.example.puzzles.Main");
        // Adding the activity also makes its package count as installed. The launcher filter below
        // is what makes it launchable.
        packageManager.addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(other, launcher);

        assertTrue(DeviceSupport.isPackageInstalled(game, "com.example.puzzles"));
        assertFalse(DeviceSupport.isPackageInstalled(game, "com.example.missing"));

        DeviceSupport.launchOrInstall(game, "com.example.puzzles");
        // An installed package with a launcher activity is started directly, by its component.
        assertEquals(other, shadowOf(game).getNextStartedActivity().getComponent());
        DeviceSupport.launchOrInstall(game, "com.example.missing");
        // A missing package opens its store details page instead.
        assertEquals("market://details?id=com.example.missing", shadowOf(game).getNextStartedActivity().getDataString());
        DeviceSupport.launchOrInstall(game, game.getPackageName());
        // The game's own package starts nothing, even though it is installed.
        assertNull(shadowOf(game).getNextStartedActivity());
        PackageInfo service = new PackageInfo();
        service.packageName = "com.example.service";
        // This package is installed but has no launcher activity, so launchOrInstall neither
        // launches it nor opens the store.
        packageManager.installPackage(service);
        DeviceSupport.launchOrInstall(game, "com.example.service");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void searchOpensStoreWithEncodedQuery() throws Exception {
        DeviceSupport.doSearchQuery(game, "jigsaw puzzles & more");

        Intent search = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // Spaces become + and the & becomes %26, so the ampersand stays inside the q parameter
        // rather than starting a new one.
        assertEquals("market://search?c=apps&q=jigsaw+puzzles+%26+more", search.getDataString());
    }

    @Test
    public void cameraFollowsDeviceFeature() {
        // The result follows the flag set just before the call, in both directions.
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        assertTrue(DeviceSupport.hasCamera(game));
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        assertFalse(DeviceSupport.hasCamera(game));
    }
}
