/*
 * An activity with zero dimming that opens the system audio picker and reports the outcome to a
 * Unity object. onCreate reads the target object and method names from the launching intent, and
 * the first onResume starts the picker. On a successful result, onActivityResult stores the paths
 * in MediaFilesStorage, sends "true" to Unity and finishes. A cancel or any other result finishes
 * without a message.
 */
package com.altezo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class MediaPickerActivity extends Activity {

    private static final String AUDIO_MIME_TYPE = "audio/*";

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int PICK_AUDIO = 678;

    private volatile boolean isResultActivitySucsess = false;
    private String GameObjectNameToSendMessage = "";
    private String MethodNameToSendMessage = "";
    private boolean intentBuilded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // A dim amount of 0 with FLAG_DIM_BEHIND leaves whatever is behind undimmed.
        window.setDimAmount(0);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        GameObjectNameToSendMessage = getIntent().getStringExtra(MediaPickerStarter.GAMEOBJECT_NAME_KEY);
        MethodNameToSendMessage = getIntent().getStringExtra(MediaPickerStarter.METHOD_NAME_KEY);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void buildAudioPicker() {
        Intent audioIntent = new Intent();
        audioIntent.setType(AUDIO_MIME_TYPE);
        audioIntent.setAction(Intent.ACTION_GET_CONTENT);
        audioIntent.addCategory(Intent.CATEGORY_OPENABLE);

        // From KitKat, multiple selection is allowed and a chooser titled "Select audio" wraps the
        // intent; earlier versions start the intent directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            audioIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(audioIntent, "Select audio"), PICK_AUDIO);
        } else {
            startActivityForResult(audioIntent, PICK_AUDIO);
        }
    }

    /**
     * Send message to unity activity
     *
     * @param isAudioReceived whether audio files were picked
     */
    private void sendMessageToUnity(boolean isAudioReceived) {
        // Unity receives the boolean as the string "true" or "false", and only true is sent here.
        UnityPlayer.UnitySendMessage(GameObjectNameToSendMessage,
                MethodNameToSendMessage,
                String.valueOf(isAudioReceived));
    }

    @Override
    public void onResume() {
        super.onResume();
        // intentBuilded makes sure the picker is launched only once. onResume runs again when the
        // picker returns, and if no successful result was recorded the activity finishes.
        if (!intentBuilded) {
            buildAudioPicker();
            intentBuilded = true;
        } else if (!isResultActivitySucsess) {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);

        if (requestCode == PICK_AUDIO && resultCode == Activity.RESULT_OK) {
            isResultActivitySucsess = true;
            // The paths are stored before Unity is notified, so a callback that reads
            // getAudioFilesPath finds them.
            MediaFilesStorage.updateAudioList(this, intentData);
            sendMessageToUnity(true);
            finish();
        } else {
            finish();
        }
    }
}
