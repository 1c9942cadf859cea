// Stand-in for Google's sign-in credential, under the shortened name the code uses.
package com.google.android.gms.auth.api.b;

import android.content.Intent;
import android.net.Uri;

public class d {
    private final String id;
    private final String displayName;
    private final Uri profilePictureUri;

    d(Intent data) {
        id = data.getStringExtra("id");
        displayName = data.getStringExtra("displayName");
        String photoUrl = data.getStringExtra("photoUrl");
        profilePictureUri = photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String a() {
        return id;
    }

    public String b() {
        return displayName;
    }

    public Uri e() {
        return profilePictureUri;
    }
}
