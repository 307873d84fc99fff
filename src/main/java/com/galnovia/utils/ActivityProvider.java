/*
 * Hands out the Unity player's current activity for code that needs one.
 */
package com.galnovia.utils;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class ActivityProvider {
    public static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }
}
