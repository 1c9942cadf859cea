/*
 * Pairs an integer code, normally one of the three constants, with a string value; both fields are
 * public and mutable.
 */
package org.cocos2dx.javascript;

public class VMCheckResult {
    public static final int RESULT_EMULATOR = 1;
    /**
     * The numbers do not rank certainty: "maybe" is 0, "emulator" is 1 and "unknown" is 2.
     */
    public static final int RESULT_MAYBE_EMULATOR = 0;
    public static final int RESULT_UNKNOWN = 2;

    public int result;
    public String value;
    public VMCheckResult(int res, String val){
        result = res;
        value = val;
    }
}
