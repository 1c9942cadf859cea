// Replacement for androidx.core's activity helper under the shortened name the code uses: each
// call hands on to Android's own Activity permission calls.
package androidx.core.app;

import android.app.Activity;

public class a {
    // Whether to show the rationale for a permission.
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    // Requests the permissions; the answer comes back to the activity under requestCode.
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
