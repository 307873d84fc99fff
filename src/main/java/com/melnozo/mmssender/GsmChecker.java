/*
 * Reports whether the telephony manager gives the phone type as GSM; CDMA, SIP and no-radio types
 * all return false.
 */
package com.melnozo.mmssender;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class GsmChecker {

    public static boolean isGsmModuleExists(Activity activity) {
        TelephonyManager manager = (TelephonyManager)activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            return true;
        }
        return false;
    }

}
