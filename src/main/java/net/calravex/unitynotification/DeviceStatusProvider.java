package net.calravex.unitynotification;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Provides information about current status of the device.
 */
public final class DeviceStatusProvider {
    private DeviceStatusProvider() {
    }

    /**
     * checks if the device is interactive.
     *
     * @param context where this method called.
     * @return true if the device is awake false otherwise.
     */
    public static boolean deviceActive(Context context) {
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

        // isInteractive exists from KITKAT_WATCH (API 20). Older releases fall back to isScreenOn,
        // which it superseded.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ?
                powerManager.isInteractive() : powerManager.isScreenOn();
    }
}
