// Stand-in for the Facebook SDK's access token, under the shortened name the code uses: the
// token and the account that the login screen returned.
package com.facebook;

import android.content.Intent;

public final class a_2 {
    private static a_2 current;
    private final String token;
    final String userId;
    final String name;
    final String pictureUrl;

    // Reads the token and its account from the login screen's result; a missing token is null.
    public a_2(Intent data) {
        token = data.getStringExtra("access_token");
        userId = data.getStringExtra("user_id");
        name = data.getStringExtra("name");
        pictureUrl = data.getStringExtra("picture");
    }

    // The current token, or null when signed out.
    public static a_2 a() {
        return current;
    }

    // Sets the current token; null signs out.
    public static void a(a_2 token) {
        current = token;
    }

    // The token string.
    public String m() {
        return token;
    }
}
