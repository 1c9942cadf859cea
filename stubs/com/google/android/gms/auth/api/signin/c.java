// Stand-in for Google's sign-in client: the Intent of the sign-in screen, with the options asked for.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class c {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    private final Activity activity;
    private final GoogleSignInOptions options;

    c(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent a() {
        return new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName())
                .putExtra("requestEmail", options.requestEmail)
                .putExtra("serverClientId", options.serverClientId);
    }
}
