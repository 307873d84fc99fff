// Stand-in for the Amazon Mobile Ads SDK (the ad service is not rebuilt here): keeps the settings,
// logs them under "AmazonAds", and answers a load with loaded when an app key is registered, else failed.
package com.amazon.device.ads;

import android.util.Log;

public class AdRegistration {
    static final String TAG = "AmazonAds";
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
        Log.i(TAG, "app key: " + key);
    }

    public static void enableTesting(boolean enabled) {
        Log.i(TAG, "testing: " + enabled);
    }

    public static void enableLogging(boolean enabled) {
        Log.i(TAG, "logging: " + enabled);
    }

    static void load(Ad ad, DefaultAdListener listener) {
        if (appKey != null && !appKey.isEmpty()) {
            listener.onAdLoaded(ad, new AdProperties());
        } else {
            listener.onAdFailedToLoad(ad, new AdError("No application key registered"));
        }
    }
}
