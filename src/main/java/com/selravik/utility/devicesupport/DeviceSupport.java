/*
 * Static helpers that check, launch or open store pages for apps, handing the installed-package,
 * store-intent and camera checks to DeviceSupportHelper. launchOrInstall refuses the calling app's
 * own package, launches a package that is installed, and otherwise opens its store details page.
 */
package com.selravik.utility.devicesupport;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceSupport {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return DeviceSupportHelper.isPackageInstalled(context, packageName);
    }

    public static void launchOrInstall(Context context, String packageName) {

        if (packageName.equals(context.getPackageName())) {
            Log.e("DeviceSupport", "Kitty can't run itself!");
        } else if (isPackageInstalled(context, packageName)) {
            launchPackage(context, packageName);
        } else {
            installPackage(context, packageName);
        }
    }

    public static void installPackage(Context context, String packageName) {
        context.startActivity(DeviceSupportHelper.getStoreIntent(context, "details?id=" + packageName));
    }

    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so
        // nothing is started.
        if (intent == null) return;
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void doSearchQuery(Context context, String category) throws UnsupportedEncodingException {
        // The category is URL-encoded, so "music player" becomes "music+player" in the query.
        context.startActivity(DeviceSupportHelper.getStoreIntent(context, "search?c=apps&q=" + URLEncoder.encode(category, "UTF-8")));
    }

    public static boolean hasCamera(Context context) {
        return DeviceSupportHelper.hasCamera(context);
    }
}
