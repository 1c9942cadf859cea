// Stand-in for Google's sign-in client: its task hands out a PendingIntent for the sign-in
// screen, and the credential is read from the Intent that screen returns.
package com.google.android.gms.auth.api.b;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.d.g;

public class c {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.b.SIGN_IN";
    private final Activity activity;

    c(Activity activity) {
        this.activity = activity;
    }

    // A task of the PendingIntent that starts the sign-in screen for request.
    public g<PendingIntent> a(a request) {
        Intent intent = new Intent(ACTION_SIGN_IN).putExtra("serverClientId", request.serverClientId);
        return new g<PendingIntent>(PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT), null);
    }

    // The credential in the sign-in screen's result.
    public d a(Intent data) throws com.google.android.gms.common.api.b {
        if (data == null || data.getStringExtra("id") == null) {
            throw new com.google.android.gms.common.api.b("No credential in the result");
        }
        return new d(data);
    }
}
