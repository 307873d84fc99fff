/*
 * Checks that the deep link plug-in reports the data uri of the intent that launched the game
 * activity, and an empty string after a reset or when the launch intent has no data.
 */
package com.pelveria.deeplinking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.gallery.myimagesgallery.MyImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkingWizardTest {

    @Test
    public void givesTheLaunchingUrlUntilReset() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goodoldpuzzles://puzzle/42"));
        // The activity isn't kept, yet the static DeepLink_GetURL still returns the link after
        // setup.
        Robolectric.buildActivity(MyImagesActivity.class, link).setup();

        assertEquals("goodoldpuzzles://puzzle/42", DeepLinkingWizard.DeepLink_GetURL());
        DeepLinkingWizard.DeepLink_Reset();
        assertEquals("", DeepLinkingWizard.DeepLink_GetURL());
    }

    @Test
    public void givesNothingWithoutALink() {
        Robolectric.buildActivity(MyImagesActivity.class).setup();

        assertEquals("", DeepLinkingWizard.DeepLink_GetURL());
    }
}
