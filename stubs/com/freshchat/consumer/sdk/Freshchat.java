// Stand-in for the support-chat SDK (a service, whose support desk is not rebuilt here): it keeps
// the config and the user it is given, counts the unread messages it holds for the user (none
// arrive, as no desk writes here) and writes each call it serves to android.util.Log.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.List;

public class Freshchat {
    private static final String TAG = "Freshchat";
    private static Freshchat instance;
    private final List<String> unreadMessages = new ArrayList<String>();
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
        Log.i(TAG, "init " + config);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, unreadMessages.size());
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        checkInit();
        this.externalId = externalId;
        Log.i(TAG, "identifyUser " + externalId + " " + restoreId);
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        checkInit();
        this.user = user;
        Log.i(TAG, "setUser " + externalId + " " + user);
    }

    public static void showConversations(Context context) {
        Log.i(TAG, "showConversations");
    }

    public static void showFAQs(Context context) {
        Log.i(TAG, "showFAQs");
    }

    private void checkInit() throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("init has not run");
        }
    }
}
