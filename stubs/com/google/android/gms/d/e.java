// Stand-in for Google Play services' task success listener, under the shortened name the code uses.
package com.google.android.gms.d;

public interface e<T> {
    void a(T result);
}
