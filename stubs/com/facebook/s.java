// Stand-in for the Facebook SDK's Graph response, under the shortened name the code uses; the
// request hands its object to the callback directly.
package com.facebook;

public class s {
    s() {
    }
}
