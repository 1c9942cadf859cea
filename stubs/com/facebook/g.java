// Stand-in for the Facebook SDK's result callback, under the shortened name the code uses.
package com.facebook;

public interface g<T> {
    // Cancelled.
    void a();

    // Failed.
    void a(i error);

    // Succeeded.
    void a(T result);
}
