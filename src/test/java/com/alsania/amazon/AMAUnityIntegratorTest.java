/*
 * Tests the ad integrator on a game activity built by Robolectric and watches it two ways:
 * listener callbacks appended to heard, and messages it logs under the ads tag. Each test calls
 * Init first, then drives banner or interstitial calls. The main looper is idled to move the
 * banner's reload timer forward. ShadowLog.clear separates the phases so that later assertions
 * count only new log lines.
 */
package com.alsania.amazon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.gallery.myimagesgallery.MyImagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AMAUnityIntegratorTest {

    /**
     * Holds callback names in the order they arrive. JUnit creates a new test instance for each
     * method, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private AMAUnityIntegrator ads;

    @Before
    public void startGame() {
        // setup runs create, start and resume, as a launched game would go through them, before
        // the integrator is built on the activity.
        activity = Robolectric.buildActivity(MyImagesActivity.class).setup().get();
        ads = new AMAUnityIntegrator(activity, new IAmazonAdListener() {
            public void onAdDismissed() { heard.add("dismissed"); }
            public void onAdLoaded() { heard.add("loaded"); }
            public void onAdFailedToLoad() { heard.add("failed"); }
        });
    }

    /**
     * Returns only the message text, in log order, and only for the ads tag.
     */
    private List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AmazonAds")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initRegistersKeyAndTestModeFollowsDebugMode() {
        // Both the testing line and the logging line follow the third argument. The interstitial
        // test calls Init(true, false) and expects testing: false and logging: false.
        ads.Init("app-key", true, true, 1000);
        assertEquals(List.of("app key: app-key", "testing: true", "logging: true"), adLog());

        ShadowLog.clear();
        ads.Init("app-key", false, false, 1000);
        assertEquals(List.of("app key: app-key", "testing: false", "logging: false"), adLog());
    }

    @Test
    public void bannerShowsAndReloadsEveryIntervalUntilHidden() {
        // The last argument is the banner reload interval in milliseconds; the 999 + 1 ms looper
        // steps below land on exactly this 1000.
        ads.Init("app-key", true, false, 1000);
        ShadowLog.clear();
        ads.ShowBanner();
        View adView = activity.findViewById(R.id.adview);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(List.of("banner load, geolocation: true"), adLog());

        // At 999 ms no reload has fired yet. One more millisecond reaches 1000 and adds a second
        // banner load line.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(1, adLog().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(2, adLog().size());

        // Without hiding, 5000 ms would bring five more reloads. The count staying at 2 shows that
        // HideBanner also stops the timer.
        ads.HideBanner();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(2, adLog().size());

        ads.Destroy();
        // Destroy's line sits at index 2, straight after the two load lines.
        assertEquals("banner destroyed", adLog().get(2));
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        ads.Init("app-key", true, false, 1000);
        // Showing before any load must produce no callback at all.
        ads.ShowInterstitial();
        assertEquals(List.of(), heard);

        ads.LoadInterstitial();
        ads.ShowInterstitial();
        // No looper idling happens here, so the test expects loaded and then dismissed to arrive
        // synchronously.
        assertEquals(List.of("loaded", "dismissed"), heard);
        // The Init lines are not cleared in this test, which is why they come before the shown
        // line.
        assertEquals(List.of("app key: app-key", "testing: false", "logging: false", "interstitial shown"), adLog());

        // A second show without a new load adds nothing, so each loaded interstitial is used once.
        ads.ShowInterstitial();
        assertEquals(2, heard.size());
    }

    @Test
    public void interstitialFailsWithoutAppKey() {
        // With an empty key, the load reports failed and the show after it adds no further
        // callback.
        ads.Init("", true, false, 1000);
        ads.LoadInterstitial();
        ads.ShowInterstitial();
        assertEquals(List.of("failed"), heard);
    }
}
