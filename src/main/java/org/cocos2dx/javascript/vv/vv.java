/*
 * Static methods forward calls to service helper classes such as AdMob, Device, FreshChat,
 * Facebook, Share and FireBase, or to Cocos2dxHelper, and return their results unchanged. The
 * methods ending in 2Script go the other way: each builds a call to a window.ClientV2 function as
 * script text and queues it with Cocos2dxHelper.runOnGLThread, so it is evaluated on the GL
 * thread. String arguments are passed through escapeScriptString first because they are placed
 * inside single-quoted literals. Int arguments are concatenated directly as decimal numbers.
 */
package org.cocos2dx.javascript.vv;

import android.content.pm.ActivityInfo;

import org.cocos2dx.javascript.AdMob;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Device;
import org.cocos2dx.javascript.Facebook;
import org.cocos2dx.javascript.FireBase;
import org.cocos2dx.javascript.FreshChat;
import org.cocos2dx.javascript.GoogleLogin;
import org.cocos2dx.javascript.GoogleReferrer;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.Share;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class vv {

    /**
     * Client V2
     * AdMob
    **/

    public static void openAdRewardedClientV2(){
        AdMob.openAdRewardedClientV2();
    }
    public static void openAdUnitClientV2(){
        AdMob.openAdUnitClientV2();
    }

    /**
     * Client V2
     * Device
     **/
    public static String getIMEIClientV2(){
        // Catches only the two reflection exceptions and returns an empty string after either; any
        // other exception still reaches the caller.
        try {
            return Device.getIMEIClientV2();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }
    public static boolean isDebugClientV2(){
        return Device.isDebugClientV2();
    }

    public static long getVersionCodeClientV2(){
        return Device.getVersionCodeClientV2();
    }
    public static int getBatteryClientV2(){
        // Multiplies by 100 and casts to int, which truncates toward zero: a level of 0.567 gives
        // 56.7 and then 56.
        return (int)(Cocos2dxHelper.getBatteryLevel() * 100);
    }
    public static void copyTextToClipboardClientV2(String pString){
        Cocos2dxHelper.copyTextToClipboard(pString);
    }
    public static String getTextFromClipboardClientV2(){
        return Device.getTextFromClipboardClientV2();
    }

    /**
     * Client V2
     * Activity
     **/
    public static String getPackageNameClientV2(){
        return  Cocos2dxHelper.getPackageName();
    }
    public static void setKeepScreenOnClientV2(boolean pValue) {
        Cocos2dxHelper.setKeepScreenOn(pValue);
    }
    public static void setOrientationClientV2(final String orientation){
        // setRequestedOrientation is called from a Runnable posted to the activity's UI thread, so
        // the caller's thread does not touch the activity.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The match is exact and case-sensitive; any other string leaves the orientation
                // unchanged.
                if (orientation.equals("PORTRAIT")){
                    Cocos2dxHelper.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }else  if (orientation.equals("LANDSCAPE")){
                    // The landscape branch takes the activity from the SDKWrapper context rather
                    // than from Cocos2dxHelper.getActivity(); the cast throws ClassCastException
                    // if that context is not an AppActivity.
                    AppActivity act = (AppActivity)(SDKWrapper.getInstance().getContext());
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        });
    }


    /**
     * Client V2
     * FreshChat
     **/
    public static void setFreshChatUserIDClientV2(String userId){
        FreshChat.setFreshChatUserIDClientV2(userId);
    }
    public static void setFreshChatUserInfoClientV2(String name, String lastName, String email, String phone){
        FreshChat.setFreshChatUserInfoClientV2(name, lastName, email, phone);
    }
    public static void getFreshChatUnreadCountClientV2(){
        FreshChat.getFreshChatUnreadCountClientV2();
    }
    public static void showFreshChatFAQsClientV2(){
        FreshChat.showFreshChatFAQsClientV2();
    }
    public static void showFreshChatConversationsClientV2(){
        FreshChat.showFreshChatConversationsClientV2();
    }

    /**
     * Client V2
     * GoogleReferrer
     **/
    public static void startConnectGooglePlayClientV2(){
        // Passes the current Cocos activity to start.
        GoogleReferrer.getInstance().start(Cocos2dxHelper.getActivity());
    }

    /**
     * Client V2
     * GoogleLogin
     **/
    public static void signInGooglePlayClientV2(){
        GoogleLogin.signInByGoogle();
    }

    /**
     * Client V2
     * Facebook
     **/
    public static void facebookLoginClientV2(){
        Facebook.facebookLoginClientV2();
    }

    public static void facebookShareClientV2(String shareParams){
        Facebook.facebookShareClientV2(shareParams);
    }

    public static void facebookSetUserInfoClientV2(){
        Facebook.facebookSetUserInfoClientV2();
    }

    public static void facebookLogoutClientV2(){
        Facebook.facebookLogoutClientV2();
    }

    public static void facebookNewLoggerClientV2(String eventName){
        Facebook.facebookNewLoggerClientV2(eventName);
    }

    public static void facebookNewJsonLoggrtClientV2(String eventName, String jsonString){
        Facebook.facebookNewJsonLoggrtClientV2(eventName, jsonString);
    }

    public static void facebookNewIntLoggrtClientV2(String eventName, int valueToSum){
        Facebook.facebookNewIntLoggrtClientV2(eventName, valueToSum);
    }

    public static void facebookLogPurchaseClientV2(int buyAmount, String currency){
        Facebook.facebookLogPurchaseClientV2(buyAmount, currency);
    }

    public static void facebookLogSubscribeEventClientV2(String orderId, String currency, int predictedLtv){
        Facebook.facebookLogSubscribeEventClientV2(orderId, currency, predictedLtv);
    }

    public static void facebookLogSpendCreditsEventClientV2(String content, String contentID ,String contentType, int amount){
        Facebook.facebookLogSpendCreditsEventClientV2(content, contentID, contentType, amount);
    }

    public static void facebookLogActivatedAppEventClientV2(String eventName){
        Facebook.facebookLogActivatedAppEventClientV2(eventName);
    }

    public static void facebookLogAchieveLevelEventClientV2(String level){
        Facebook.facebookLogAchieveLevelEventClientV2(level);
    }

    public static void facebookLogUnlockAchievementEventClientV2(String description){
        Facebook.facebookLogUnlockAchievementEventClientV2(description);
    }

    /**
     * Client V2
     * Share
     **/
    public static void shareToPhoneTextClientV2(String title ,String text){
        Share.shareTextClientV2(title, text);
    }

    public static boolean shareTextToPackageClientV2(String packageName, String text){
        return Share.shareTextToPackageClientV2(packageName, text);
    }

    /**
     * Client V2
     * Firebase
     **/
    public static void fireBaseLogLoginClientV2(String method){
        FireBase.fireBaseLogLoginClientV2(method);
    }

    public static void fireBaseLogSignUpClientV2(String method){
        FireBase.fireBaseLogSignUpClientV2(method);
    }

    public static void fireBaseLogUnlockAchievementClientV2(String achievementId){
        FireBase.fireBaseLogUnlockAchievementClientV2(achievementId);
    }

    public static void fireBaseLogEarnVirtualCurrencyClientV2(String currencyName, float currencyValue, String currency){
        FireBase.fireBaseLogEarnVirtualCurrencyClientV2(currencyName, currencyValue, currency);
    }

    public static void fireBaseLogPurchaseClientV2(String transactionId, float value, String currency,String tax, String shipping, String items, String coupon){
        FireBase.fireBaseLogPurchaseClientV2(transactionId, value, currency, tax, shipping, items, coupon);
    }

    public static void fireBaseLogRefundClientV2(String transactionId, float value, String currency, String tax, String shipping, String items){
        FireBase.fireBaseLogRefundClientV2(transactionId, value, currency, tax, shipping, items);
    }

    public static void fireBaseLogSpendVirtualCurrencyClientV2(String itemName, String currencyName, float currencyValue){
        FireBase.fireBaseLogSpendVirtualCurrencyClientV2(itemName, currencyName, currencyValue);
    }

    public static void fireBaseLogEventClientV2(String eventName, String paramsMetaData){
        FireBase.fireBaseLogEventClientV2(eventName, paramsMetaData);
    }

    /**
     * Client V2
     * Image
     **/
    public static void getImageClientV2(){
        Device.getImageClientV2();
    }

    /**
     * Client V2
     * Camera
     **/

    public static void getPhotoClientV2(){
        // Any exception from Device.getPhotoClientV2 is printed and swallowed, so the caller
        // always sees a normal return.
        try {

            Device.getPhotoClientV2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void vibratorClientV2(){
        // Passes a fixed 0.3f; callers cannot change the value.
        Cocos2dxHelper.vibrate(0.3f);
    }

    // Escapes a value for use inside a single-quoted script string
    private static String escapeScriptString(String value){
        // A null value is returned as null, and string concatenation in the callers then places
        // the four characters null between the quotes.
        if (value == null){
            return null;
        }
        // Backslashes are doubled first so that the backslashes added afterwards for quotes and
        // line breaks are not escaped again; for example, it\'s becomes it\\\'s. Escaping newline
        // and carriage return keeps the value on one line inside the literal.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Javascript Bridge
     * Callback
     **/
    public static  void onAdMobCallback2Script(int param)
    {
        // The int is concatenated unquoted, so param 3 produces
        // window.ClientV2.onAdMobCallback(3).
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onAdMobCallback("+param+")");
            }
        });
    }

    public static  void onFCGetUnreadCount2Script(int param)
    {
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onFCGetUnreadCount("+param+")");
            }
        });
    }

    public static  void onFacebookLogin2Script(String param)
    {
        // The value is escaped on the calling thread and kept in a final local so the Runnable can
        // capture it.
        final String script_param=escapeScriptString(param);
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onFacebookLogin('"+script_param+"')");
            }
        });
    }

    public static  void onFacebookShare2Script()
    {
        // Takes no arguments, so the script text is fixed.
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onFacebookShare()");
            }
        });
    }

    /**
     * Follows the same escape-then-queue pattern as onFacebookLogin2Script.
     */
    public static void onFacebookUserInfo2Script(String param)
    {
        final String script_param=escapeScriptString(param);
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onFacebookUserInfo('"+script_param+"')");
            }
        });
    }

    public static  void onGoogleReferrerGetArgs2Script(String param)
    {
        final String script_param=escapeScriptString(param);
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onGoogleReferrerGetArgs('"+script_param+"')");
            }
        });
    }

    public static  void onPickAlbum2Script(String param)
    {
        // The picked-album result string is escaped and quoted in the same way as the other string
        // callbacks.
        final String script_param=escapeScriptString(param);
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onPickAlbum('"+script_param+"')");
            }
        });
    }


    public static  void onTakePhoto2Script(String param)
    {
        final String script_param=escapeScriptString(param);
        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onTakePhoto('"+script_param+"')");
            }
        });
    }

    public static  void onGooglePlaySignInResult2Script(String param1, String param2, String param3, String param4)
    {
        // Each of the four values is escaped separately, so a quote in one cannot end another's
        // literal.
        final String script_param1=escapeScriptString(param1);
        final String script_param2=escapeScriptString(param2);
        final String script_param3=escapeScriptString(param3);
        final String script_param4=escapeScriptString(param4);

        Cocos2dxHelper.runOnGLThread(new  Runnable(){
            @Override
            public  void run(){
                // Produces four comma-separated single-quoted arguments; inputs a, b, c and d give
                // onGooglePlaySignInResult('a','b','c','d').
                Cocos2dxJavascriptJavaBridge.evalString("window.ClientV2.onGooglePlaySignInResult('"+script_param1+"','"+script_param2+"','"+script_param3+"','"+script_param4+"')");
            }
        });
    }






}
