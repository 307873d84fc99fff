/*
 * Requests a set of Android runtime permissions for Unity and reports the result to the Unity
 * object UniAndroidPermission by calling either OnPermit or NotPermit. Below Android M,
 * permissions are granted at install, so success is sent at once. Otherwise the request goes to
 * Dexter on the UI thread. If every permission is granted, OnPermit is sent. If not, NotPermit is
 * sent, followed by an alert showing the given title and message.
 */
package unity.androidpermission;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnityPermissionManager {

    public static void requestPermission(String[] permissions, String dialogBoxTitle, String dialogBoxMessage) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            sendMessageToUnity(true);
            return;
        }

        // Collecting the names into a set drops duplicates before Dexter sees them.
        final Set<String> permissionCollection = new HashSet<String>();
        Collections.addAll(permissionCollection, permissions);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                askPermissionWithDexter(permissionCollection, dialogBoxTitle, dialogBoxMessage);
            }
        });
    }

    private static void askPermissionWithDexter(Set<String> permissions, final String dialogBoxTitle, final String dialogBoxMessage) {

        MultiplePermissionsListener permissionListener =
                new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A single denied permission is enough to report failure.
                        final boolean isPermissionGranted = report.areAllPermissionsGranted();
                        sendMessageToUnity(isPermissionGranted);
                        if (!isPermissionGranted)
                            showDialogBoxMessage(dialogBoxTitle, dialogBoxMessage);
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continuing here, with no rationale of its own, lets the system prompt
                        // appear directly.
                        token.continuePermissionRequest();
                    }
                };

        Dexter.withActivity(UnityPlayer.currentActivity).withPermissions(permissions)
                .withListener(permissionListener).check();
    }

    private static void showDialogBoxMessage(String title, String message) {
        // An empty message suppresses the dialog, though Unity has already been told of the
        // denial.
        if(message.isEmpty())
            return;
        new AlertDialog.Builder(UnityPlayer.currentActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static void sendMessageToUnity(boolean isPermissionGranted) {
        UnityPlayer.UnitySendMessage("UniAndroidPermission", isPermissionGranted ? "OnPermit" : "NotPermit", "");
    }
}
