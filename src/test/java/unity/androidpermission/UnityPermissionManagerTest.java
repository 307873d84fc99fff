/*
 * Drives UnityPermissionManager.requestPermission under Robolectric and checks what it reports to
 * Unity through the UnityPlayer stub, which logs messages under the "Unity" tag. Before each test,
 * MyImagesActivity is started so that an activity is running when a request is made. The denial
 * tests then build the Dexter activity that the request launched and feed it a refused result. A
 * full grant must yield OnPermit. A refusal must yield NotPermit and an alert with the given title
 * and message, but no alert when the message is empty.
 */
package unity.androidpermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;

import com.gallery.myimagesgallery.MyImagesActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPermissionManagerTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void startGame() {
        Robolectric.buildActivity(MyImagesActivity.class).setup();
    }

    private String unityHeard() {
        // Only the first "Unity" log entry is read, so each test depends on that entry being the
        // permission result; an empty log throws IndexOutOfBoundsException here.
        return ShadowLog.getLogsForTag("Unity").get(0).msg;
    }

    private void deny(String title, String message) {
        // CAMERA is granted in advance, so only RECORD_AUDIO is left for Dexter to ask about, and
        // the result fed below refuses exactly that one.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        UnityPermissionManager.requestPermission(PERMISSIONS, title, message);
        // The Dexter activity is built from the intent the request just started, so it handles
        // this request rather than a fresh one.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void allGrantedPermits() {
        shadowOf(application).grantPermissions(PERMISSIONS);
        UnityPermissionManager.requestPermission(PERMISSIONS, "Permissions", "Please allow");

        // The argument is empty both here and on denial, so the tests tell the outcomes apart only
        // by the method name.
        assertEquals("UniAndroidPermission.OnPermit(\"\")", unityHeard());
    }

    @Test
    public void denialTellsUnityAndExplains() {
        deny("Permissions", "The camera is needed");

        assertEquals("UniAndroidPermission.NotPermit(\"\")", unityHeard());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions", shadowOf(alert).getTitle());
        assertEquals("The camera is needed", shadowOf(alert).getMessage());
    }

    @Test
    public void denialWithEmptyMessageShowsNoAlert() {
        deny("Permissions", "");

        assertEquals("UniAndroidPermission.NotPermit(\"\")", unityHeard());
        // An empty message still reports NotPermit to Unity, but no dialog is created at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
