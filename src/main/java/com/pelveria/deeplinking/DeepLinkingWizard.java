/*
 * Static calls that let Unity read and clear the deep link the current activity was launched with.
 * DeepLink_GetURL returns the launch intent's data URI as text, or an empty string when there is
 * no intent or no data. DeepLink_Reset wipes that intent's extras, action, data and flags, so a
 * later read returns empty.
 */
package com.pelveria.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * This class is a wizard for Deep-Linking.<br>
 * Unity will call this class and process the uri in Unity.
 */
public class DeepLinkingWizard {
    public static String DeepLink_GetURL() {
        Activity activity = UnityPlayer.currentActivity;
        Intent mainIntent = activity.getIntent();

        Uri data = ((mainIntent != null) && (mainIntent.getData() != null))? mainIntent.getData() : null;
        return (data != null) ? data.toString() : "";
    }

    public static void DeepLink_Reset() {
        Activity activity = UnityPlayer.currentActivity;
        Intent mainIntent = activity.getIntent();
        if (mainIntent != null) {
            mainIntent.replaceExtras(new Bundle());
            mainIntent.setAction("");
            mainIntent.setData(null);
            mainIntent.setFlags(0);
        }
    }
}
