// Stand-in for the Facebook SDK's app-events logger (an analytics service, not rebuilt here),
// under the shortened name the code uses: each event goes to android.util.Log.
package com.facebook.a;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class g_2 {
    private static final String TAG = "AppEventsLogger";

    // A logger for the app.
    public static g_2 a(Context context) {
        return new g_2();
    }

    // Marks the app as activated.
    public static void a(Application application) {
        Log.i(TAG, "activateApp " + application.getPackageName());
    }

    public void a(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public void a(String eventName, double valueToSum) {
        Log.i(TAG, "event " + eventName + " value " + valueToSum);
    }

    public void a(String eventName, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " " + parameters);
    }

    public void a(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " value " + valueToSum + " " + parameters);
    }

    // A purchase of amount in currency.
    public void a(BigDecimal amount, Currency currency) {
        Log.i(TAG, "purchase " + amount + " " + currency.getCurrencyCode());
    }
}
