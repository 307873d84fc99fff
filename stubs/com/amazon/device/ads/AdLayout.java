// Stand-in for the Amazon Mobile Ads SDK (the ad service is not rebuilt here): the banner view,
// which logs each load under "AmazonAds" and reports it to its listener.
package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private DefaultAdListener listener = new DefaultAdListener();

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeout) {
    }

    public void loadAd(AdTargetingOptions options) {
        Log.i(AdRegistration.TAG, "banner load, geolocation: " + (options != null && options.geoLocation));
        // Answers at once, within loadAd. The real SDK answers asynchronously.
        AdRegistration.load(this, listener);
    }

    public void destroy() {
        Log.i(AdRegistration.TAG, "banner destroyed");
    }
}
