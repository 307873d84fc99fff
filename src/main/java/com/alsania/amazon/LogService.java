/*
 * Writes verbose or debug log lines only when BuildConfig.DEBUG is true; otherwise calls do
 * nothing.
 */
package com.alsania.amazon;

import android.util.Log;

public class LogService {

    public static void verbose(String tag, String text) {
        if(BuildConfig.DEBUG) Log.v(tag, text);
    }

    public static void debug(String tag, String text) {
        if(BuildConfig.DEBUG) Log.d(tag, text);
    }
}
