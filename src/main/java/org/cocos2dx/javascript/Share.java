package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Share {

    private static Intent textIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    // Opens the system share sheet for the text, with title as the sheet's title.
    public static void shareTextClientV2(String title, String text) {
        Activity activity = Cocos2dxHelper.getActivity();
        activity.startActivity(Intent.createChooser(textIntent(text), title));
    }

    // Sends the text straight to the app packageName; false when that app is not there to take it.
    public static boolean shareTextToPackageClientV2(String packageName, String text) {
        Activity activity = Cocos2dxHelper.getActivity();
        Intent intent = textIntent(text);
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
