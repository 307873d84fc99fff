/*
 * Tests the MMS plug-in. GsmChecker reads the phone type from the telephony service, and sendMMS
 * starts a send intent with the text as sms_body and the image as a stream.
 */
package com.melnozo.mmssender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.gallery.myimagesgallery.MyImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMSSenderTest {

    private final Activity game = Robolectric.buildActivity(MyImagesActivity.class).setup().get();

    @Test
    public void gsmModuleFollowsPhoneType() {
        TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow switches the phone type between checks, so the same call must return true for
        // GSM and false for CDMA.
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        assertTrue(GsmChecker.isGsmModuleExists(game));
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertFalse(GsmChecker.isGsmModuleExists(game));
    }

    @Test
    public void mmsCarriesTextAndImage() {
        // A plain filesystem path goes in, and the intent is expected to carry it as a file uri.
        MMSSender.sendMMS(game, "My puzzle", "/sdcard/puzzle.png");

        Intent sent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("My puzzle", sent.getStringExtra("sms_body"));
        assertEquals(Uri.parse("file:///sdcard/puzzle.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // For this .png path the expected MIME type is image/png.
        assertEquals("image/png", sent.getType());
    }
}
