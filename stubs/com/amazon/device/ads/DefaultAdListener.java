// Stand-in for the Amazon Mobile Ads SDK (the ad service is not rebuilt here): an ad listener that ignores every event.
package com.amazon.device.ads;

public class DefaultAdListener {
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    public void onAdDismissed(Ad ad) {
    }
}
