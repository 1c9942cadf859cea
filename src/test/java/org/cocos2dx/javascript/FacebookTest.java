/*
 * Drives the Facebook bridge through Robolectric: login and logout, user info, sharing, app event
 * logging and the key hash. Login and share open a screen for a result, and the helpers answer it
 * with a crafted intent so AppActivity.onActivityResult routes it to Facebook. Assertions then
 * read the script lines, the current token, or the lines logged under the AppEventsLogger tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.util.Base64;

import org.cocos2dx.javascript.vv.vv;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

public class FacebookTest extends AppTest {

    /**
     * Answers the login screen with token tok-1, user 42 and name Ann. A null picture leaves the
     * picture extra out, which removes the icon field from user info later.
     */
    private void login(String picture) {
        vv.facebookLoginClientV2();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra("access_token", "tok-1").putExtra("user_id", "42").putExtra("name", "Ann");
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, picture == null ? result : result.putExtra("picture", picture));
    }

    private void shareAndAccept(String json) {
        vv.facebookShareClientV2(json);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void loginSendsTheTokenAndLogsOutFirstWhenSignedIn() {
        login("https://img/ann.png");
        // A successful login reports only the access token to script.
        assertEquals(Arrays.asList("window.ClientV2.onFacebookLogin('tok-1')"), script());
        assertNotNull(com.facebook.a_2.a());

        // Logging in while a token exists clears it first, so the token is already null before the
        // screen is answered. The cancelled answer then adds no script line.
        vv.facebookLoginClientV2();
        assertNull(com.facebook.a_2.a());
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, script().size());
    }

    @Test
    public void logoutLeavesNoCurrentToken() {
        login(null);
        vv.facebookLogoutClientV2();
        assertNull(com.facebook.a_2.a());
    }

    @Test
    public void userInfoComesFromTheSignedInAccount() {
        vv.facebookLogoutClientV2();
        vv.facebookSetUserInfoClientV2();
        // With no signed-in account, user info sends nothing.
        assertTrue(script().isEmpty());

        login("https://img/ann.png");
        vv.facebookSetUserInfoClientV2();
        assertEquals("window.ClientV2.onFacebookUserInfo('{\"icon\":\"https:\\\\/\\\\/img\\\\/ann.png\",\"id\":\"42\",\"name\":\"Ann\"}')", script().get(1));

        login(null);
        vv.facebookSetUserInfoClientV2();
        assertEquals("window.ClientV2.onFacebookUserInfo('{\"id\":\"42\",\"name\":\"Ann\"}')", script().get(3));
    }

    @Test
    public void shareOfALinkOrAnImageReachesScript() throws Exception {
        // Share type 0 shares a link and type 2 shares an image file. Each reports onFacebookShare
        // with no argument once its screen returns OK.
        shareAndAccept("{\"shareType\":0,\"shareUrl\":\"https://game/invite\",\"imgPath\":\"\"}");
        File image = new File(activity.getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shareAndAccept("{\"shareType\":2,\"shareUrl\":\"\",\"imgPath\":\"" + image.getPath() + "\"}");
        assertEquals(Arrays.asList("window.ClientV2.onFacebookShare()", "window.ClientV2.onFacebookShare()"), script());
    }

    @Test
    public void shareShowsNothingForAMissingFileKeyOrType() {
        // A missing image file, a missing imgPath key and share type 1 each open no screen.
        vv.facebookShareClientV2("{\"shareType\":2,\"shareUrl\":\"\",\"imgPath\":\"/no/such.png\"}");
        vv.facebookShareClientV2("{\"shareType\":0,\"shareUrl\":\"https://game\"}");
        vv.facebookShareClientV2("{\"shareType\":1,\"shareUrl\":\"https://game\",\"imgPath\":\"\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appEventsReachTheLoggerWithTheirParameters() {
        vv.facebookNewLoggerClientV2("tutorial_done");
        vv.facebookNewJsonLoggrtClientV2("stage", "{\"level\":3}");
        vv.facebookNewJsonLoggrtClientV2("stage", "{bad");
        vv.facebookNewIntLoggrtClientV2("coins", 5);
        vv.facebookLogPurchaseClientV2(99, "USD");
        vv.facebookLogSubscribeEventClientV2("order-1", "EUR", 4);
        vv.facebookLogSpendCreditsEventClientV2("sword", "item-9", "weapon", 30);
        vv.facebookLogActivatedAppEventClientV2("ignored");
        vv.facebookLogAchieveLevelEventClientV2("7");
        vv.facebookLogUnlockAchievementEventClientV2("first win");
        // The first line is logged at start-up, before any call here. After that each call yields
        // one line, except the malformed JSON, which yields none. The int logger sends its value
        // as a double, and the activated-app call drops its argument.
        assertEquals(Arrays.asList(
                "activateApp com.uuas.vvun.ls.us",
                "event tutorial_done",
                "event stage Bundle[{level=3}]",
                "event coins value 5.0",
                "purchase 99 USD",
                "event Subscribe value 4.0 Bundle[{fb_currency=EUR, fb_order_id=order-1}]",
                "event fb_mobile_spent_credits value 30.0 Bundle[{fb_content=sword, fb_content_type=weapon, fb_content_id=item-9}]",
                "event fb_mobile_activate_app",
                "event fb_mobile_level_achieved Bundle[{fb_level=7}]",
                "event fb_mobile_achievement_unlocked Bundle[{fb_description=first win}]"),
                logs("AppEventsLogger"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void purchaseInAnUnknownCurrencyThrows() {
        // An unknown currency code makes the call throw IllegalArgumentException instead of
        // logging a purchase.
        vv.facebookLogPurchaseClientV2(1, "XYZ1");
    }

    @Test
    public void keyHashIsTheBase64Sha1OfTheSigningCertificate() throws Exception {
        // The expected key hash is the Base64 of the SHA-1 digest of the signing certificate
        // bytes, logged under the KeyHash: tag. Base64.DEFAULT adds a trailing newline, so the
        // expected string has one too.
        Signature signature = new Signature(new byte[]{1, 2, 3});
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{signature};
        Facebook.printFaceBookKeyHashClientV2();
        String expected = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(new byte[]{1, 2, 3}), Base64.DEFAULT);
        assertEquals(Arrays.asList(expected), logs("KeyHash:"));
    }
}
