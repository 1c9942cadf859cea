// Stand-in for the Facebook SDK's login result, under the shortened name the code uses.
package com.facebook.login;

import com.facebook.a_2;

public class p {
    private final a_2 token;

    p(a_2 token) {
        this.token = token;
    }

    // The access token the login gave.
    public a_2 a() {
        return token;
    }
}
