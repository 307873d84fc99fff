/*
 * Shows an Amazon banner in an overlay added over the Activity's content, and reloads it on a
 * timer while it is shown. The constructor inflates the banner layout on the UI thread and wires
 * the SDK listener. ShowAd stores the targeting options, starts the refresh loop and makes the
 * view visible; HideAd hides the view and cancels the loop. The refresh Runnable re-posts itself
 * through a Handler after each interval, and loads a new ad only while isActive is set.
 */
package com.alsania.amazon;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;

class BannerAdController {
    private final Activity activity;
    private AdLayout adView;
    private AdEventListener adEventListener;
    private Handler adRefreshHandler;
    /**
     * Delay in milliseconds between reloads, passed to postDelayed; a new value takes effect at
     * the next re-post.
     */
    private int adRefreshInterval = 30000;
    private Boolean isActive = false;
    private AdTargetingOptions adOptions;

    BannerAdController(final Activity activity) {
        LogService.verbose("AMAds","Banner AdController built");
        this.activity = activity;
        // The no-argument Handler binds to the looper of the constructing thread, so timed reloads
        // run on that thread.
        this.adRefreshHandler = new Handler();
        this.adEventListener = new AdEventListener();
        updateLayout();
    }

    public void SetAdRefreshInterval(int refreshInterval){
        this.adRefreshInterval = refreshInterval;
    }

    void updateLayout() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                final View bannerView = layoutInflater.inflate(R.layout.banner_layout, null);
                // The layout is added at full size on top of the existing content instead of
                // replacing it.
                activity.addContentView(bannerView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT		,ViewGroup.LayoutParams.MATCH_PARENT));
                adView = activity.findViewById(R.id.adview);
                adView.setListener(adEventListener);
                adView.setTimeout(20000);
            }
        });
    }

    void ShowAd(AdTargetingOptions adOptions) {
        LogService.verbose ("AMAds","Banner AdController.ShowAd");
        this.isActive = true;
        this.adOptions = adOptions;
        this.adRefreshStart();
        updateVisibility(true);
    }

    void HideAd() {
        LogService.verbose ("AMAds","Banner AdController.HideAd");
        this.isActive = false;
        updateVisibility(false);
        this.adRefreshStop();
    }

    void DestroyAd() {
        HideAd();
        adRefreshStop();
        adView.destroy();
    }

    private void updateVisibility(final Boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * The finally block re-posts even when the banner is inactive or loadAd throws, so the loop
     * ends only through adRefreshStop. Example: with 30000, ShowAd loads at once, then again every
     * 30 s until HideAd.
     */
    private Runnable adRefreshThread = new Runnable(){
        public void run(){
            try{
                if(isActive){
                    adView.loadAd(adOptions);
                    LogService.verbose("AMAds","adRefreshThread - RUN");
                }
                else{
                    LogService.verbose("AMAds","adRefreshThread - SKIP!");
                }
            }
            finally{
                adRefreshHandler.postDelayed(adRefreshThread, adRefreshInterval);
            }
        }
    };

    /**
     * Runs the first load on the calling thread; later runs come from the handler.
     */
    private void adRefreshStart(){
        adRefreshThread.run();
    }

    private void adRefreshStop(){
        adRefreshHandler.removeCallbacks(adRefreshThread);
    }

    class AdEventListener extends DefaultAdListener {
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            LogService.verbose("AMAds","AD Loaded");
        }

        public void onAdFailedToLoad(final Ad ad, final AdError error) {
            LogService.verbose("AMAds",error.getMessage());
        }
    }
}
