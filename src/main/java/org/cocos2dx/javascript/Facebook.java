/*
 * Connects the game's script layer to the Facebook SDK for app event logging, login, profile fetch
 * and sharing. Initialize must run first: it fills the three static fields and attaches result
 * handlers, together with FaceBookCallback, whose success branches forward to vv methods; error
 * and cancel branches do nothing. The host activity must pass its results to onActivityResult,
 * which feeds them into FaceBookCallback so those handlers can fire. Most logging methods use the
 * logger stored by Initialize; the int-valued one builds its own.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.a.g_2;
import com.facebook.c.a_2;
import com.facebook.c.b.d;
import com.facebook.c.b.f;
import com.facebook.c.b.t;
import com.facebook.c.b.u;
import com.facebook.c.c.a;
import com.facebook.e;
import com.facebook.g;
import com.facebook.i;
import com.facebook.login.n;
import com.facebook.login.p;
import com.facebook.s;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;

import org.cocos2dx.javascript.vv.vv;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {
    private static g_2 mAppEventsLogger;
    private static e FaceBookCallback;
    private static a FaceBookShareDialog;

    public static void Initialize(){
        //初始化
        mAppEventsLogger = g_2.a((Context) Cocos2dxHelper.getActivity().getApplication());
        g_2.a(Cocos2dxHelper.getActivity().getApplication());

        //登录回调
        FaceBookCallback = e.a.a();
        // FaceBookCallback is created before both handler registrations that receive it. Only the
        // success overloads act.
        n.a().a(FaceBookCallback, new g<p>() {
            @Override
            public void a() {
            }

            @Override
            public void a(i error) {
            }

            @Override
            public void a(p loginResult) {
                // The token string is read from loginResult.a().m() and handed to the script layer
                // unchanged.
                String token = loginResult.a().m();
                vv.onFacebookLogin2Script(token);
            }
        });

        //分享回调
        FaceBookShareDialog = new a(Cocos2dxHelper.getActivity());
        FaceBookShareDialog.a(FaceBookCallback, new g<a_2.a>() {
            @Override
            public void a() { }

            @Override
            public void a(i error) { }

            @Override
            public void a(a_2.a result) {
                vv.onFacebookShare2Script();
            }
        });
    }

    /**
     * Needs Initialize first; before that mAppEventsLogger is null and the call throws
     * NullPointerException.
     */
    public static void facebookNewLoggerClientV2(String eventName) {
        mAppEventsLogger.a(eventName);
    }

    public static void facebookNewIntLoggrtClientV2(String eventName, int valueToSum) {
        // Builds a fresh logger on every call, so this method does not depend on the static field.
        g_2 mAppEventsLogger = g_2.a((Context) Cocos2dxHelper.getActivity().getApplication());
        mAppEventsLogger.a(eventName, valueToSum);
    }

    /**
     * Flattens the top-level JSON into string parameters: {"lvl":3,"ok":true} becomes "3" and
     * "true", and a nested object becomes its JSON text. Malformed JSON is printed and nothing is
     * logged.
     */
    public static void facebookNewJsonLoggrtClientV2(String eventName, String jsonString) {
        try {
            JSONObject message = new JSONObject(jsonString);
            Iterator<String> keys = message.keys();
            Bundle parameters = new Bundle();
            while( keys.hasNext() ){
                String key = keys.next();
                parameters.putString(key, message.getString(key));
            }
            mAppEventsLogger.a(eventName, parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void facebookLogPurchaseClientV2(int buyAmount, String currency) {
        // The amount is logged in whole units. The currency must be an ISO 4217 code, otherwise
        // Currency.getInstance throws IllegalArgumentException, which is not caught here.
        mAppEventsLogger.a(BigDecimal.valueOf(buyAmount), Currency.getInstance(currency));
    }

    /**
     * Event name and parameter keys are fixed strings; only the values come from the caller.
     */
    public static void facebookLogSpendCreditsEventClientV2(String content, String contentID, String contentType, int buyAmount) {
        Bundle params = new Bundle();
        params.putString("fb_content", content);
        params.putString("fb_content_id", contentID);
        params.putString("fb_content_type", contentType);
        mAppEventsLogger.a("fb_mobile_spent_credits", buyAmount, params);
    }

    public static void facebookLogAchieveLevelEventClientV2(String fb_level) {
        Bundle params = new Bundle();
        params.putString("fb_level", fb_level);
        mAppEventsLogger.a("fb_mobile_level_achieved", params);
    }

    public static void facebookLogUnlockAchievementEventClientV2(String fb_description) {
        Bundle params = new Bundle();
        params.putString("fb_description", fb_description);
        mAppEventsLogger.a("fb_mobile_achievement_unlocked", params);
    }

    public static void facebookLogActivatedAppEventClientV2(String event_name) {
        mAppEventsLogger.a("fb_mobile_activate_app");
    }

    public static void facebookLogSubscribeEventClientV2(String fb_order_id, String fb_currency, int valueToSum) {
        Bundle params = new Bundle();
        params.putString("fb_order_id", fb_order_id);
        params.putString("fb_currency", fb_currency);
        mAppEventsLogger.a("Subscribe", valueToSum, params);
    }

    public static void facebookLoginClientV2() {
        // 调用第三方登录，已登录时先登出
        if( com.facebook.a_2.a() != null ) {
            n.a().b();
        }
        // Requests "public_profile" and "email". The result returns through onActivityResult to
        // the handler set up in Initialize.
        n.a().a(Cocos2dxHelper.getActivity(), Arrays.asList(new String[]{"public_profile","email"}));
    }

    public static void facebookLogoutClientV2() {
        // 调用第三方登出
        n.a().b();
    }

    /**
     * Requests the fields id, name and picture. The handler sends {"icon","id","name"}, with icon
     * only when picture.data exists. A null object, or a missing id or name (JSONException), means
     * nothing is sent.
     */
    public static void facebookSetUserInfoClientV2() {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,picture");
        com.facebook.p request = com.facebook.p.a(com.facebook.a_2.a(), new com.facebook.p.c() {
            @Override
            public void a(JSONObject object, s response) {
                if (object != null) {
                    try {
                        JSONObject obj = new JSONObject();
                        JSONObject pictureObj = object.optJSONObject("picture");
                        if (pictureObj != null) {
                            JSONObject dataObj = pictureObj.optJSONObject("data");
                            if (dataObj != null) {
                                obj.put("icon",dataObj.getString("url"));
                            }
                        }
                        obj.put("id",object.getString("id"));
                        obj.put("name",object.getString("name"));
                        vv.onFacebookUserInfo2Script(obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Parameters are attached before j() is called on the request.
        request.a(params);
        request.j();
    }

    /**
     * The JSON must contain shareType, shareUrl and imgPath even when one is unused, because
     * getString throws and the exception is swallowed. Type 0 shares shareUrl, type 2 shares the
     * existing image at imgPath, and any other type does nothing. A false result from a.a for the
     * content class also ends the call.
     */
    public static void facebookShareClientV2(String param) {
        try {
            JSONObject shareParams = new JSONObject(param);
            int shareType = shareParams.getInt("shareType");
            String shareUrl = shareParams.getString("shareUrl");
            String shareImgPath = shareParams.getString("imgPath");
            d shareContent;

            if (shareType == 0) {
                if (!a.a(f.class)) return;
                shareContent = new f.a().a(Uri.parse(shareUrl)).a();
            } else if (shareType == 2) {
                if (!a.a(u.class)) return;
                File imgFile = new File(shareImgPath);
                if (!imgFile.exists()) {
                    Log.e("FacebookHelper", "Share IMG file no exists");
                    return;
                }
                Bitmap imgBitmap = BitmapFactory.decodeFile(shareImgPath);
                t shareImg = new t.a().a(imgBitmap).c();
                shareContent = new u.a().a(shareImg).a();
            } else {
                return;
            }
            FaceBookShareDialog.a(Cocos2dxHelper.getActivity(), shareContent);
        } catch (JSONException e) {
        }
    }

    /**
     * Needs Initialize first, since FaceBookCallback is only set there.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        FaceBookCallback.a(requestCode, resultCode, data);
    }

    /**
     * Logs, under "KeyHash:", the Base64 of a SHA-1 digest for each signing certificate. Lookup or
     * algorithm failures are printed.
     */
    public static void printFaceBookKeyHashClientV2() {
        try {
            PackageInfo info = SDKWrapper.getInstance().getContext().getPackageManager().getPackageInfo(
                    SDKWrapper.getInstance().getContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


}
