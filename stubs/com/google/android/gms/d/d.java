// Stand-in for Google Play services' task failure listener, under the shortened name the code uses.
package com.google.android.gms.d;

public interface d {
    void a(Exception e);
}
