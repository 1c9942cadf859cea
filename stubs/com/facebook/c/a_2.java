// Stand-in for the Facebook SDK's sharer, under the shortened name the code uses; a is its result.
package com.facebook.c;

public interface a_2 {
    final class a {
        public a() {
        }
    }
}
