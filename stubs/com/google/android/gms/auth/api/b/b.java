// Stand-in for Google's identity entry point (a sign-in service, not rebuilt here), under the
// shortened name the code uses.
package com.google.android.gms.auth.api.b;

import android.app.Activity;

public class b {
    // The sign-in client for activity.
    public static c a(Activity activity) {
        return new c(activity);
    }
}
