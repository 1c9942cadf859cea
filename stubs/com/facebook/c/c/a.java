// Stand-in for the Facebook SDK's share dialog (a sign-in and sharing service, not rebuilt here),
// under the shortened name the code uses: it starts the share screen for a result, with the
// content in its Intent, and hands the screen's answer to the registered callback.
package com.facebook.c.c;

import android.app.Activity;
import android.content.Intent;

import com.facebook.c.a_2;
import com.facebook.c.b.d;
import com.facebook.c.b.f;
import com.facebook.c.b.u;
import com.facebook.e;
import com.facebook.g;
import com.facebook.i;

public class a {
    private static final String ACTION_SHARE = "com.facebook.c.SHARE";
    private static final int REQUEST_CODE = 0xface + 1;

    public a(Activity activity) {
    }

    // Whether content of this type can be shared: links and photos.
    public static boolean a(Class<? extends d> contentType) {
        return f.class.isAssignableFrom(contentType) || u.class.isAssignableFrom(contentType);
    }

    // Registers callback for the share screen's results that reach callbackManager.
    public void a(e callbackManager, final g<a_2.a> callback) {
        ((e.a) callbackManager).a(REQUEST_CODE, new e() {
            @Override
            public boolean a(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.a(new a_2.a());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.a();
                } else {
                    callback.a(new i("Share failed"));
                }
                return true;
            }
        });
    }

    // Starts the share screen for content.
    public void a(Activity activity, d content) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra("content", content.toString());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
