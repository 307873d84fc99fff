// Stand-in for the Amazon Mobile Ads SDK (the ad service is not rebuilt here): the targeting of an ad request.
package com.amazon.device.ads;

public class AdTargetingOptions {
    boolean geoLocation;

    public AdTargetingOptions enableGeoLocation(boolean enabled) {
        geoLocation = enabled;
        return this;
    }
}
