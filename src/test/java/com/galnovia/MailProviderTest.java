/*
 * Checks that the mail plug-in opens the system chooser around a send intent that carries the
 * recipient, subject, text and attachment, and that a null argument opens nothing. Robolectric has
 * no chooser activity, so the setup registers one before each test. addSystemChooser is public
 * static so UnityHostExample can reuse it. Launches are read from the game activity's shadow even
 * though sendMail takes no activity.
 */
package com.galnovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.gallery.myimagesgallery.MyImagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MailProviderTest {

    private Activity game;

    /** Registers the system's chooser activity, which a device has and Robolectric lacks. */
    public static void addSystemChooser(PackageManager systemPackageManager) throws Exception {
        ShadowPackageManager packageManager = shadowOf(systemPackageManager);
        // The framework's own chooser component, in the package android.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // IfNotPresent means a repeated call doesn't add a second activity.
        packageManager.addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        // Implicit startActivity calls resolve with CATEGORY_DEFAULT, so the filter needs it for
        // the chooser intent to match this component.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(chooser, filter);
    }

    @Before
    public void startGameWithSystemChooser() throws Exception {
        game = Robolectric.buildActivity(MyImagesActivity.class).setup().get();
        addSystemChooser(game.getPackageManager());
    }

    @Test
    public void mailGoesThroughChooser() {
        MailProvider.sendMail("player@example.com", "My puzzle", "Look!", "file:///sdcard/puzzle.jpg");

        // The chooser wraps the actual send intent in its EXTRA_INTENT.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The single address becomes a one-element array, the form EXTRA_EMAIL takes.
        assertArrayEquals(new String[]{"player@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("My puzzle", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Look!", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The attachment string is parsed back into a Uri and stored as the stream extra.
        assertEquals(Uri.parse("file:///sdcard/puzzle.jpg"), mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void nullArgumentOpensNothing() {
        // A null subject on its own, with every other argument present, is enough to start
        // nothing.
        MailProvider.sendMail("player@example.com", null, "Look!", "file:///sdcard/puzzle.jpg");

        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
