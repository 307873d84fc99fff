package com.altezo;

import android.app.Activity;
import android.content.Intent;

public class MediaPickerStarter {

    /**
     * These keys are read back in MediaPickerActivity.onCreate.
     */
    public static final String GAMEOBJECT_NAME_KEY = "gameobject_name";
    public static final String METHOD_NAME_KEY = "method_name";

    /**
     * Create and start intent for picking audio files
     *
     * @param currentActivity        activity from which this method is started
     * @param GameObjectNameToSendMessage Gameobject name on unity player
     * @param MethodNameToSendMessage  Its callback method name called on unity player
     */
    public static void openMediaPicker(Activity currentActivity,
                                       String GameObjectNameToSendMessage, String MethodNameToSendMessage) {

        // MediaPickerActivity opens the picker itself on its first resume. The outcome goes to the
        // named Unity object, not to currentActivity.
        Intent intent = new Intent(currentActivity, MediaPickerActivity.class);
        intent.putExtra(GAMEOBJECT_NAME_KEY, GameObjectNameToSendMessage);
        intent.putExtra(METHOD_NAME_KEY, MethodNameToSendMessage);
        currentActivity.startActivity(intent);
    }
}
