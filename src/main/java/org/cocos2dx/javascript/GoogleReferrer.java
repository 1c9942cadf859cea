/*
 * A lazily created singleton that reads the Play install referrer once for each start call. start
 * opens a connection. When setup finishes with OK, it fetches the referrer string, splits it into
 * key/value pairs and passes the utm_medium value, or an empty string, to
 * vv.onGoogleReferrerGetArgs2Script. Not-supported, unavailable and disconnected states pass the
 * state name instead. After any setup response, end() closes the connection and clears the client
 * field, so each start gives at most one referrer result.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.vv.vv;

public class GoogleReferrer {
    private InstallReferrerClient mReferrerClient;
    private static final String TAG = "--- ReferrerHelper";
    private static GoogleReferrer instance;
    public static GoogleReferrer getInstance() {
        if (instance == null) {
            instance = new GoogleReferrer();
        }
        return instance;
    }

    /**
     * The field is cleared after endConnection, so a second call does nothing.
     */
    public void end() {
        if (mReferrerClient != null) {
            mReferrerClient.endConnection();
            mReferrerClient = null;
        }
    }

    public void start(Context context) {
        Log.d(TAG, "start");
        // Closes any connection still open from an earlier start before a new client replaces the
        // field.
        if (mReferrerClient != null) {
            end();
        }

        mReferrerClient = InstallReferrerClient.newBuilder(context).build();

        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.d(TAG, "SERVICE_DISCONNECTED");
                // This path does not call end(), so the client stays set until the next start or
                // setup response.
                vv.onGoogleReferrerGetArgs2Script("SERVICE_DISCONNECTED");
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Log.d(TAG, String.format("onInstallReferrerSetupFinished, responseCode: %d", responseCode));
                // 失败、成功
                switch (responseCode) {
                    // 连接成功
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            // 拿到 referrer 信息
                            String args   = mReferrerClient.getInstallReferrer().getInstallReferrer();
                            Log.d(TAG, args);

                            Map<String, String> info = new HashMap<String, String>();
                            // The string is split as a query string:
                            // "utm_source=google-play&utm_medium=organic" gives {utm_source:
                            // google-play, utm_medium: organic}, and "organic" is forwarded.
                            String[] entries = args.split("[&]");
                            for(String entry: entries)
                            {
                                // "a=b=c" splits into three parts and only a→b is kept. "key="
                                // splits to ["key"] because split drops trailing empty strings, so
                                // it is stored with "". A repeated key keeps its last value.
                                String[] pairs = entry.split("[=]");
                                if(pairs.length > 1)
                                {
                                    info.put(pairs[0], pairs[1]);
                                }
                                else if(pairs[0] != "")
                                {
                                    info.put(pairs[0], "");
                                }
                            }

                            // An absent or empty utm_medium both produce an empty string.
                            if(info.isEmpty() == false && info.get("utm_medium") != null && info.get("utm_medium").isEmpty() == false )
                            {
                                vv.onGoogleReferrerGetArgs2Script(info.get("utm_medium"));
                            }
                            else
                            {
                                vv.onGoogleReferrerGetArgs2Script("");
                            }
                        } catch (RemoteException e) {
                            // A RemoteException is only printed, so no value is forwarded for this
                            // attempt.
                            e.printStackTrace();
                        }

                        break;
                    // API 不支持
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.d(TAG, "FEATURE_NOT_SUPPORTED");
                        vv.onGoogleReferrerGetArgs2Script("FEATURE_NOT_SUPPORTED");
                        break;
                    // 连接失败
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.d(TAG, "SERVICE_UNAVAILABLE");
                        vv.onGoogleReferrerGetArgs2Script("SERVICE_UNAVAILABLE");
                        break;
                }
                // Runs for every response code, including codes the switch does not match, which
                // forward nothing.
                end();
            }
        });
    }
}
