/*
 * Static bridge calls that pack their arguments into an Android Bundle under fixed key names and
 * pass it, with a fixed event name, to the a method of one shared FirebaseAnalytics object.
 * Initialize must run first because it sets that shared field from the current Cocos2dx activity,
 * and every other method uses the field directly, so an earlier call throws NullPointerException.
 * fireBaseLogEventClientV2 is the generic path: it takes its parameters as a JSON object string
 * and copies each entry as a string.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class FireBase {
    /**
     * Null until Initialize runs; it is written once there and read by every logging method.
     */
    private static FirebaseAnalytics mFireBaseAnalytics;

    public static void Initialize()
    {
        // Takes the activity from Cocos2dxHelper, so it must be called after that activity exists.
        mFireBaseAnalytics  = FirebaseAnalytics.getInstance(Cocos2dxHelper.getActivity());
    }

    public static void fireBaseLogEarnVirtualCurrencyClientV2(String virtualCurrencyName, double value, String currency)
    {
        Bundle bundle = new Bundle();
        bundle.putString("virtual_currency_name", virtualCurrencyName);
        bundle.putDouble("value", value);
        bundle.putString("currency", currency);

        mFireBaseAnalytics.a("earn_virtual_currency", bundle);
    }

    public static void fireBaseLogEventClientV2(String eventName, String paramsMetaData)
    {
        try{
            // A malformed or non-object string throws JSONException, which the catch below prints,
            // so no event is passed on at all.
            JSONObject jsonObject = new JSONObject(paramsMetaData);
            Iterator<String> iterator = jsonObject.keys();
            Bundle bundle = new Bundle();

            while(iterator.hasNext()){
                String key = iterator.next();
                // Every value is stored as a string, so {"level":3,"mode":"pvp"} becomes level="3"
                // and mode="pvp", and numbers lose their numeric type.
                bundle.putString(key, jsonObject.getString(key));
            }

            // Reached only after the whole object has been copied without error.
            mFireBaseAnalytics.a(eventName, bundle);
        }
        catch (JSONException e){
            // Something went wrong!
            e.printStackTrace();
        }
    }

    public static void fireBaseLogLoginClientV2(String method)
    {
        Bundle bundle = new Bundle();
        // The login method goes under the same "sign_up_method" key that the sign-up event uses.
        bundle.putString("sign_up_method", method);
        mFireBaseAnalytics.a("login", bundle);
    }

    public static void fireBaseLogPurchaseClientV2(String transactionId, double value, String currency, String tax, String shipping, String items, String coupon)
    {
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", transactionId);
        bundle.putDouble("value", value);
        bundle.putString("currency", currency);
        bundle.putString("tax", tax);
        bundle.putString("shipping", shipping);
        // The items arrive as one preformatted string rather than as a list, and tax and shipping
        // are likewise strings.
        bundle.putString("item_list", items);
        bundle.putString("coupon", coupon);

        mFireBaseAnalytics.a("ecommerce_purchase", bundle);
    }

    public static void fireBaseLogRefundClientV2(String transactionId, double value, String currency, String tax, String shipping, String items)
    {
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", transactionId);
        bundle.putDouble("value", value);
        bundle.putString("currency", currency);
        bundle.putString("tax", tax);
        bundle.putString("shipping", shipping);
        bundle.putString("item_list", items);

        // The key layout matches the purchase event without the coupon.
        mFireBaseAnalytics.a("purchase_refund", bundle);
    }

    public static void fireBaseLogSignUpClientV2(String method)
    {
        Bundle bundle = new Bundle();
        bundle.putString("sign_up_method", method);
        mFireBaseAnalytics.a("sign_up", bundle);
    }

    /**
     * The key set differs from the earn event: it has an item name and no currency code.
     */
    public static void fireBaseLogSpendVirtualCurrencyClientV2(String itemName, String virtualCurrencyName, double value)
    {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        bundle.putString("virtual_currency_name", virtualCurrencyName);
        bundle.putDouble("value", value);
        mFireBaseAnalytics.a("spend_virtual_currency", bundle);
    }

    public static void fireBaseLogUnlockAchievementClientV2(String achievementId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("achievement_id", achievementId);

        mFireBaseAnalytics.a("unlock_achievement", bundle);
    }
}
