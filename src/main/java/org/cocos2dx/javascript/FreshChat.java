/*
 * Sets up the Freshchat SDK from app string resources and exposes static calls that identify the
 * user, fill the user profile, query the unread count and open the conversation and FAQ screens.
 * Initialize builds the config, and every later call fetches the SDK instance with the context
 * from SDKWrapper.getInstance(), so they all use the same instance. The unread count arrives
 * asynchronously and is handed to vv.onFCGetUnreadCount2Script instead of being returned.
 */
package org.cocos2dx.javascript;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.uuas.vvun.ls.us.R;

import org.cocos2dx.javascript.vv.vv;
import org.cocos2dx.lib.Cocos2dxHelper;

public class FreshChat {

    public static void Initialize()
    {
        // The app id, key and domain come from string resources read through the activity's
        // application.
        String app_id   = Cocos2dxHelper.getActivity().getApplication().getString(R.string.freshchat_app_id);
        String app_key  = Cocos2dxHelper.getActivity().getApplication().getString(R.string.freshchat_app_key);
        String app_domain  = Cocos2dxHelper.getActivity().getApplication().getString(R.string.freshchat_domain);

        FreshchatConfig freshConfig = new FreshchatConfig(app_id, app_key);
        freshConfig.setDomain(app_domain);
        freshConfig.setCameraCaptureEnabled(true);
        freshConfig.setGallerySelectionEnabled(true);
        freshConfig.setResponseExpectationEnabled(true);
        // The config is applied to the instance tied to SDKWrapper's context, the same context
        // that the later calls pass.
        Freshchat.getInstance(SDKWrapper.getInstance().getContext()).init(freshConfig);
    }

    public static void getFreshChatUnreadCountClientV2()
    {
        // The method returns at once, and the count comes later in onResult.
        Freshchat.getInstance(SDKWrapper.getInstance().getContext()).getUnreadCountAsync(new UnreadCountCallback() {
            @Override
            public void onResult(FreshchatCallbackStatus status, int count) {
                // The status is not checked, so the count is forwarded whatever status the SDK
                // reports.
                vv.onFCGetUnreadCount2Script(count);
            }
        });
    }

    public static void setFreshChatUserIDClientV2(String user_uid)
    {
        try {
            // The second argument is null. A MethodNotAllowedException is printed and not
            // rethrown, so the caller cannot tell that identification failed.
            Freshchat.getInstance(SDKWrapper.getInstance().getContext()).identifyUser(user_uid, null);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    public static void setFreshChatUserInfoClientV2(String firstname, String lastname, String useremail, String usermobile)
    {
        // Reads the current user object, changes its fields, then writes it back with setUser
        // below.
        FreshchatUser user = Freshchat.getInstance(SDKWrapper.getInstance().getContext()).getUser();
        user.setFirstName(firstname);
        user.setLastName(lastname);
        user.setEmail(useremail);
        // The country code is fixed at "+91", so usermobile is expected to hold only the national
        // number.
        user.setPhone("+91", usermobile);

        try {
            Freshchat.getInstance(SDKWrapper.getInstance().getContext()).setUser(user);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    public static void showFreshChatConversationsClientV2()
    {
        // Runs on whatever thread made the call, unlike the FAQ call below.
        Freshchat.showConversations(SDKWrapper.getInstance().getContext());
    }

    public static void showFreshChatFAQsClientV2() {
        // Posts the FAQ screen to the activity's UI thread.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Freshchat.showFAQs(SDKWrapper.getInstance().getContext());
            }
        });
    }
}
