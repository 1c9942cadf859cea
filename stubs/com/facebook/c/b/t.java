// Stand-in for the Facebook SDK's shared photo, under the shortened name the code uses; a is its
// builder.
package com.facebook.c.b;

import android.graphics.Bitmap;

public final class t {
    final Bitmap bitmap;

    private t(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static final class a {
        private Bitmap bitmap;

        // Sets the photo's image.
        public a a(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public t c() {
            return new t(bitmap);
        }
    }
}
