/*
 * Callback contract with a single method that receives a result encoded as a JSON string.
 */
package org.cocos2dx.javascript;

public interface VMCheckCallback {
    void findEmulator(String resultJson);
}
