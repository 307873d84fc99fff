// Stand-in for Unity's UnityPlayer (the engine is not rebuilt here): the game's running
// activity, and the messages sent to Unity's game objects, written to the log under "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(\"" + message + "\")");
    }
}
