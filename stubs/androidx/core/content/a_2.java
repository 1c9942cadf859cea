// Replacement for androidx.core's context helper under the shortened name the code uses: it hands
// on to Android's own permission check.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class a_2 {
    // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process.
    public static int b(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
