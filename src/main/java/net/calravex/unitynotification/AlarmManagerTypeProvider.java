package net.calravex.unitynotification;

import android.app.AlarmManager;

public class AlarmManagerTypeProvider {

    /**
     * picks the alarm manager type depending on whether
     * the user alarm permission is granted.
     *
     * @param userAlarmPermissionGranted whether the permission is granted.
     * @return alarm manager type.
     */
    public static int getAlarmManagerType(boolean userAlarmPermissionGranted) {
        // RTC_WAKEUP wakes the device at the trigger time, while RTC waits until the device is
        // next awake.
        return userAlarmPermissionGranted ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
    }
}
