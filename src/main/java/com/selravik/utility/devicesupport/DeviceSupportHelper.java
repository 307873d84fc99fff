/*
 * Package-private helpers that ask the PackageManager whether a package or a camera is present,
 * and that build store view intents.
 */
package com.selravik.utility.devicesupport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

class DeviceSupportHelper {

    static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // The lookup throws NameNotFoundException for an absent package, so reaching the
            // return means the package is installed. Flags 0 asks for no extra package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static Intent getStoreIntent(Context context, String path) {
        // The path is appended to the store scheme exactly as given, so callers must pass a path
        // that is already formed and encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + path));
        // NEW_TASK is needed when the intent is started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
