// Stand-in for the Amazon Mobile Ads SDK (the ad service is not rebuilt here): a loaded ad's properties.
package com.amazon.device.ads;

public class AdProperties {
}
