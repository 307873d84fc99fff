/*
 * Gives the URI of a fixed file named cropped in the app's internal files directory.
 */
package com.ixvimex.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Builds the destination uri for cropped images.
 */
public class CropUtils {

    public static Uri getDestinationUri(Activity activity) {
        File imageFile = new File(activity.getFilesDir(), "cropped");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName()+".provider", imageFile);
        }
        else {
            return Uri.fromFile(imageFile);
        }
    }
}
