// Stand-in for Google's sign-in entry point (a sign-in service, not rebuilt here), under the
// shortened name the code uses: it reads the account from the sign-in screen's result and
// remembers it as the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.d.g;

public class a {
    private static GoogleSignInAccount lastSignedIn;

    public static c a(Activity activity, GoogleSignInOptions options) {
        return new c(activity, options);
    }

    // The last signed-in account, or null.
    public static GoogleSignInAccount a(Context context) {
        return lastSignedIn;
    }

    // A task of the account in the sign-in screen's result.
    public static g<GoogleSignInAccount> a(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new g<GoogleSignInAccount>(null, new com.google.android.gms.common.api.b("No account in the result"));
        }
        lastSignedIn = new GoogleSignInAccount(data);
        return new g<GoogleSignInAccount>(lastSignedIn, null);
    }
}
