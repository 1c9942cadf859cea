// Stand-in for Google Play services' API exception, under the shortened name the code uses.
package com.google.android.gms.common.api;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
