// Stand-in for the Facebook SDK's link share content, under the shortened name the code uses;
// a is its builder. Its text is the link.
package com.facebook.c.b;

import android.net.Uri;

public final class f extends d {
    private final Uri contentUrl;

    private f(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    @Override
    public String toString() {
        return String.valueOf(contentUrl);
    }

    public static final class a {
        private Uri contentUrl;

        // Sets the link.
        public a a(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public f a() {
            return new f(contentUrl);
        }
    }
}
