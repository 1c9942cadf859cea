// Stand-in for the Facebook SDK's login manager (a sign-in service, not rebuilt here), under the
// shortened name the code uses: it starts the login screen for a result and reads the token from
// the Intent the screen returns.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.a_2;
import com.facebook.e;
import com.facebook.g;
import com.facebook.i;

import java.util.ArrayList;
import java.util.Collection;

public class n {
    private static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final int REQUEST_CODE = 0xface;
    private static n instance;

    public static synchronized n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    // Registers callback for the login screen's results that reach callbackManager.
    public void a(e callbackManager, final g<p> callback) {
        ((e.a) callbackManager).a(REQUEST_CODE, new e() {
            @Override
            public boolean a(int requestCode, int resultCode, Intent data) {
                a_2 token = resultCode == Activity.RESULT_OK && data != null ? new a_2(data) : null;
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.a();
                } else if (token != null && token.m() != null) {
                    a_2.a(token);
                    callback.a(new p(token));
                } else {
                    callback.a(new i("Login failed"));
                }
                return true;
            }
        });
    }

    // Logs out: no current token.
    public void b() {
        a_2.a(null);
    }

    // Starts the login screen, asking for permissions.
    public void a(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
