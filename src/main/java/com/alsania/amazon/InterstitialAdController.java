/*
 * Wraps one Amazon interstitial ad, loading it on request and showing it only after a load has
 * succeeded. A nested listener passes SDK load, failure and dismissal events on to the caller's
 * IAmazonAdListener. The same listener keeps the shared isReady flag in step: it sets it on load
 * and clears it on dismissal.
 */
package com.alsania.amazon;

import android.app.Activity;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

public class InterstitialAdController {
    private InterstitialAd interstitialAd;
    protected boolean isReady = false;

    public InterstitialAdController(Activity activity, IAmazonAdListener adListener) {
        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setListener(new InterstitialAdListener(adListener));
    }

    public void LoadAd() {
        this.interstitialAd.loadAd();
    }

    public void ShowAd() {
        LogService.verbose("AMAds","InterstitialAdController.showAd: " + (isReady ? "ready" : "not ready"));
        if(isReady) {
            interstitialAd.showAd();
        }
    }

    class InterstitialAdListener extends DefaultAdListener{
        private IAmazonAdListener externalListener;

        InterstitialAdListener(IAmazonAdListener externalListener) {
            this.externalListener = externalListener;
        }

        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            LogService.verbose("AMAds","Interstitial Loaded");
            externalListener.onAdLoaded();
            // Set only after the external callback returns, so a ShowAd call made inside
            // onAdLoaded still sees false and shows nothing.
            isReady = true;
        }

        public void onAdFailedToLoad(Ad ad, AdError error) {
            LogService.verbose("AMAds","Interstitial Failed to load");
            externalListener.onAdFailedToLoad();
        }

        public void onAdDismissed(Ad ad) {
            LogService.verbose("AMAds","Interstitial dismissed");
            externalListener.onAdDismissed();
            // After a dismissal, LoadAd must succeed again before ShowAd will show anything.
            isReady = false;
        }
    }
}
