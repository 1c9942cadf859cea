// Stand-in for Google's signed-in account: id, id token, display name and photo, as the sign-in
// screen returned them.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(Intent data) {
        id = data.getStringExtra("id");
        idToken = data.getStringExtra("idToken");
        displayName = data.getStringExtra("displayName");
        String photo = data.getStringExtra("photoUrl");
        photoUrl = photo == null ? null : Uri.parse(photo);
    }

    public String a() {
        return id;
    }

    public String b() {
        return idToken;
    }

    public String e() {
        return displayName;
    }

    public Uri h() {
        return photoUrl;
    }
}
