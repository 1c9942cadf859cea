// Stand-in for Google's sign-in intent request, under the shortened name the code uses; b is its
// builder.
package com.google.android.gms.auth.api.b;

public class a {
    final String serverClientId;

    private a(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static b a() {
        return new b();
    }

    public static final class b {
        private String serverClientId;

        // Sets the server's client id.
        public b a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public a a() {
            return new a(serverClientId);
        }
    }
}
