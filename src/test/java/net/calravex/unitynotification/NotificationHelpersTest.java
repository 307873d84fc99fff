/*
 * Checks two notification helpers under Robolectric. AlarmManagerTypeProvider must pick RTC_WAKEUP
 * when waking is allowed and plain RTC when it is not. DeviceStatusProvider.deviceActive must
 * report the device active exactly when the shadowed PowerManager says the screen is interactive.
 */
package net.calravex.unitynotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelpersTest {

    @Test
    public void alarmWakesTheDeviceOnlyWhenPermitted() {
        assertEquals(AlarmManager.RTC_WAKEUP, AlarmManagerTypeProvider.getAlarmManagerType(true));
        assertEquals(AlarmManager.RTC, AlarmManagerTypeProvider.getAlarmManagerType(false));
    }

    @Test
    public void deviceActiveFollowsInteractiveState() {
        Context context = RuntimeEnvironment.getApplication();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // The same PowerManager is switched to interactive and then back, so deviceActive has to
        // read the current state on each call for both asserts to pass.
        shadowOf(powerManager).setIsInteractive(true);
        assertTrue(DeviceStatusProvider.deviceActive(context));
        shadowOf(powerManager).setIsInteractive(false);
        assertFalse(DeviceStatusProvider.deviceActive(context));
    }
}
