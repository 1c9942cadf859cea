/*
 * The game's activity hands itself to SDKWrapper on create and starts each SDK bridge. It forwards
 * every activity result to the bridges that open screens for a result.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this);
        // Each bridge asks for its Initialize before any other call.
        FireBase.Initialize();
        Facebook.Initialize();
        FreshChat.Initialize();
        GoogleLogin.Initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of these bridges receives every result, so each has to pass over request codes it
        // did not start.
        Device.onActivityResult(requestCode, resultCode, data);
        Facebook.onActivityResult(requestCode, resultCode, data);
        GoogleLogin.onActivityResult(requestCode, resultCode, data);
    }
}
