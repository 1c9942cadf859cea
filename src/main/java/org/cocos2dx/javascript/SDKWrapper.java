package org.cocos2dx.javascript;

import android.content.Context;

/**
 * Holds the game's activity for the SDK bridges; AppActivity hands itself here in onCreate.
 */
public class SDKWrapper {
    private static SDKWrapper mInstance;
    private Context mainActive;

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        this.mainActive = context;
    }

    public Context getContext() {
        return this.mainActive;
    }
}
