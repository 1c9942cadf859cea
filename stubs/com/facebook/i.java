// Stand-in for the Facebook SDK's exception, under the shortened name the code uses.
package com.facebook;

public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
