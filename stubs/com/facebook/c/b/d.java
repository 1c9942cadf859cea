// Stand-in for the Facebook SDK's share content, under the shortened name the code uses.
package com.facebook.c.b;

public abstract class d {
}
