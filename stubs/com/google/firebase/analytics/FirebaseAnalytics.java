// Stand-in for Firebase Analytics (an analytics service, not rebuilt here): each event logged
// goes, with its parameters, to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    // Logs the event name with its parameters.
    public void a(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }
}
