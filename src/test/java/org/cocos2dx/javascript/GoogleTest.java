/*
 * Covers Google sign-in, the old sign-in flow and the Play install referrer. Sign-in answers are
 * fed back with the request code that Robolectric recorded, so they pass through
 * AppActivity.onActivityResult to GoogleLogin. The referrer tests install a Play Store package and
 * bind a referrer service to it. They then run the main looper so the connection finishes before
 * the script line is read.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.cocos2dx.javascript.vv.vv;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class GoogleTest extends AppTest {

    /**
     * Builds an account result as the sign-in screen would return it, using the extras the bridge
     * reads.
     */
    private static Intent account(String id) {
        return new Intent().putExtra("id", id).putExtra("displayName", "Ann")
                .putExtra("photoUrl", "https://img/ann.png").putExtra("idToken", "id-token");
    }

    private void answerSignIn(int resultCode, Intent data) {
        // The new sign-in flow starts an IntentSender rather than an activity, so its request code
        // comes from the last IntentSender request.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, data);
    }

    @Test
    public void signInSendsTheChosenAccount() {
        vv.signInGooglePlayClientV2();
        answerSignIn(Activity.RESULT_CANCELED, null);
        vv.signInGooglePlayClientV2();
        // A cancel and an OK that carries no account both leave script untouched.
        answerSignIn(Activity.RESULT_OK, new Intent());
        assertTrue(script().isEmpty());

        vv.signInGooglePlayClientV2();
        answerSignIn(Activity.RESULT_OK, account("g-1"));
        // The fourth field, the id token, comes out empty on this path even though the account
        // carries one.
        assertEquals(Arrays.asList("window.ClientV2.onGooglePlaySignInResult('g-1','Ann','https://img/ann.png','')"), script());
    }

    @Test
    public void oldSignInAnswersAtOnceOnceSignedIn() {
        GoogleLogin.signInByGoogle_old();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // The old flow starts its screen with request code 1000001. Once answered, it also reports
        // the id token.
        assertEquals(1000001, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, account("g-2"));
        String signedIn = "window.ClientV2.onGooglePlaySignInResult('g-2','Ann','https://img/ann.png','id-token')";
        assertEquals(Arrays.asList(signedIn), script());

        // Once signed in, the old flow starts no screen and sends the same line again at once.
        GoogleLogin.signInByGoogle_old();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Arrays.asList(signedIn, signedIn), script());
    }

    private void playStoreWithReferrer(final String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // The version code and the service registration below let the referrer client find a Play
        // Store that can serve referrer details.
        store.setLongVersionCode(80837300);
        shadowOf(activity.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = service.getPackageName();
        resolve.serviceInfo.name = service.getClassName();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), resolve);
        // As on a device, unbinding does not report a disconnection.
        shadowOf(activity.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // The bound service returns the given referrer string under the install_referrer key.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }

    private String referrerLine() {
        vv.startConnectGooglePlayClientV2();
        // The connection completes on the main looper, so idling it lets the callback run before
        // the last line is read.
        shadowOf(Looper.getMainLooper()).idle();
        return script().get(script().size() - 1);
    }

    @Test
    public void referrerGivesTheMediumOrEmpty() {
        // The bridge reports the utm_medium value, cpc here, and an empty string when the referrer
        // has no medium.
        playStoreWithReferrer("utm_source=a&utm_medium=cpc");
        assertEquals("window.ClientV2.onGoogleReferrerGetArgs('cpc')", referrerLine());
        playStoreWithReferrer("utm_source=a");
        assertEquals("window.ClientV2.onGoogleReferrerGetArgs('')", referrerLine());
    }

    @Test
    public void referrerWithoutThePlayStoreIsNotSupported() {
        // Without a Play Store package the client reports FEATURE_NOT_SUPPORTED, which reaches
        // script unchanged.
        assertEquals("window.ClientV2.onGoogleReferrerGetArgs('FEATURE_NOT_SUPPORTED')", referrerLine());
    }
}
