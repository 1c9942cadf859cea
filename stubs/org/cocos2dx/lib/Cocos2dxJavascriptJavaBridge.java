// Stand-in for the Cocos2d-x JavaScript bridge: there is no JavaScript engine here, so each line
// meant for the game's script is written to the log, where a run shows what reached script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
