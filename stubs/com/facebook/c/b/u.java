// Stand-in for the Facebook SDK's photo share content, under the shortened name the code uses;
// a is its builder. Its text gives each photo's size.
package com.facebook.c.b;

import java.util.ArrayList;
import java.util.List;

public final class u extends d {
    private final List<t> photos;

    private u(List<t> photos) {
        this.photos = photos;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("photos");
        for (t photo : photos) {
            text.append(' ').append(photo.bitmap.getWidth()).append('x').append(photo.bitmap.getHeight());
        }
        return text.toString();
    }

    public static final class a {
        private final List<t> photos = new ArrayList<t>();

        // Adds a photo.
        public a a(t photo) {
            photos.add(photo);
            return this;
        }

        public u a() {
            return new u(photos);
        }
    }
}
