// Stand-in for Android-Image-Cropper's CropImage (not served by Maven Central): the crop screen
// builder, handed on to SoundCloud's android-crop; the cropped picture goes to the cache dir.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

import java.io.File;

public class CropImage {
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static class ActivityBuilder {
        private final Uri source;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private boolean fixAspectRatio;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /**
         * This stub only stores the ratio, so it takes effect only after setFixAspectRatio(true);
         * Android-Image-Cropper's setAspectRatio also fixes the aspect ratio.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public void start(Activity activity) {
            Crop crop = Crop.of(source, Uri.fromFile(new File(activity.getCacheDir(), "cropped.jpg")));
            if (fixAspectRatio) {
                crop = crop.withAspect(aspectRatioX, aspectRatioY);
            }
            crop.start(activity);
        }
    }
}
