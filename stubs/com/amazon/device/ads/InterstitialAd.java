// Stand-in for the Amazon Mobile Ads SDK (the ad service is not rebuilt here): a full-screen ad,
// shown (logged under "AmazonAds") and closed at once.
package com.amazon.device.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
    private DefaultAdListener listener = new DefaultAdListener();

    public InterstitialAd(Activity activity) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdRegistration.load(this, listener);
    }

    public void showAd() {
        Log.i(AdRegistration.TAG, "interstitial shown");
        listener.onAdDismissed(this);
    }
}
