// Stand-in for the Amazon Mobile Ads SDK (the ad service is not rebuilt here): an ad.
package com.amazon.device.ads;

public interface Ad {
}
