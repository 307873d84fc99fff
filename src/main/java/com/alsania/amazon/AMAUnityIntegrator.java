/*
 * Front object that lets a host run one banner and one interstitial ad from the Amazon Mobile Ads
 * SDK inside an Activity. The constructor builds both controllers at once. Init then registers the
 * app key, sets test mode and the banner refresh interval, and builds the targeting options that
 * ShowBanner later hands to the banner. Interstitial calls go straight to their controller. The
 * test-mode flag also decides whether banner show, hide and destroy are logged.
 */
package com.alsania.amazon;

import android.app.Activity;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;

import java.util.Locale;

public class AMAUnityIntegrator {

    private final InterstitialAdController interstitialAdController;

    private Activity activity;
    private AdTargetingOptions adOptions;
    /**
     * Boxed flag, set to false in the constructor so the checks in the banner methods never unbox
     * null before Init runs.
     */
    private Boolean isTestModeEnabled;
    private final BannerAdController bannerAdController;

    public AMAUnityIntegrator(Activity activity, IAmazonAdListener adListener) {
        this.activity = activity;
        bannerAdController = new BannerAdController(this.activity);
        interstitialAdController = new InterstitialAdController(this.activity, adListener);

        isTestModeEnabled = false;
    }

    public void Init(String applicationKey, boolean geolocation, boolean debugMode, int refreshRate) {
        LogService.verbose ("AMAds","Amazon Mobile Ads - Init; ApplicationKey: " + applicationKey);
        LogService.verbose ("AMAds","Amazon Mobile Ads - Init; debugMode: " + debugMode);
        LogService.verbose ("AMAds","Amazon Mobile Ads - Init; refreshRate: " + refreshRate);



        AdRegistration.setAppKey(applicationKey);
        SetTestMode(debugMode);
        SetAdRefreshInterval(refreshRate);

        // adOptions is only created here, so calling ShowBanner before Init passes null targeting
        // to the banner.
        adOptions = new AdTargetingOptions().enableGeoLocation(geolocation);
    }

    public void SetAdRefreshInterval(int refreshInterval){
        bannerAdController.SetAdRefreshInterval(refreshInterval);
        LogService.verbose ("AMAds",String.format(Locale.ENGLISH, "Amazon Mobile Ads - New Refresh Interval: %d ms", refreshInterval));
    }

    /**
     * Switches SDK test ads and SDK logging on or off together; a null argument throws when it is
     * unboxed in the if.
     */
    public void SetTestMode(Boolean aIsTestModeEnabled) {
        isTestModeEnabled = aIsTestModeEnabled;
        if (isTestModeEnabled) {
            LogService.verbose ("AMAds","Amazon Mobile Ads - Test Enabled");
        } else {
            LogService.verbose ("AMAds","Amazon Mobile Ads - Test Disabled");
        }

        AdRegistration.enableTesting(isTestModeEnabled);
        AdRegistration.enableLogging(isTestModeEnabled);
    }

    public void ShowInterstitial() {
        LogService.verbose("AMAds","AMAUnityIntegrator.ShowInterstitial");
        interstitialAdController.ShowAd();
    }

    public void LoadInterstitial() {
        interstitialAdController.LoadAd();
    }

    public void ShowBanner() {
        bannerAdController.ShowAd(adOptions);
        if (isTestModeEnabled) {
            LogService.verbose ("AMAds","Amazon Mobile Ads - Show");
        }
    }

    public void HideBanner() {
        bannerAdController.HideAd();
        if (isTestModeEnabled) {
            LogService.verbose ("AMAds","Amazon Mobile Ads - Hide");
        }
    }

    public void Destroy() {
        bannerAdController.DestroyAd();
        if(isTestModeEnabled)
        {
            LogService.verbose ("AMAds","Amazon Mobile Ads - Destroy");
        }
    }
}
