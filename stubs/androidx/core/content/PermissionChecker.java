// Stand-in for androidx.core's PermissionChecker (not served by Maven Central): what Dexter calls,
// handed on to the framework's own Context method.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike androidx, this skips the app-op check.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
