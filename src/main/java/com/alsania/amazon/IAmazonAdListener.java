/*
 * Callbacks the interstitial controller forwards when an ad loads, fails or closes.
 */
package com.alsania.amazon;

public interface IAmazonAdListener {

    public void onAdDismissed();

    public void onAdLoaded();

    public void onAdFailedToLoad();
}
