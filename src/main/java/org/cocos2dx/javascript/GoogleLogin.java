/*
 * Offers two Google sign-in routes for the Cocos2dx activity; each starts a system screen and
 * finishes in onActivityResult, which the host activity must forward here. The one-tap route uses
 * request code 1 and ends in updateUI, while the account route uses 1000001 and ends in
 * updateUI_old. Both pass the account fields to vv.onGooglePlaySignInResult2Script. Initialize
 * must run before signInByGoogle_old because it builds the client that method uses to create its
 * sign-in intent.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.auth.api.b.b;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a;
import com.google.android.gms.auth.api.signin.c;
import com.google.android.gms.d.d;
import com.google.android.gms.d.e;
import com.uuas.vvun.ls.us.R;

import org.cocos2dx.javascript.vv.vv;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GoogleLogin {
    private static final String TAG = "GoogleSignIn";
    /**
     * The two codes must stay distinct, because onActivityResult picks the parsing path by code
     * alone, and any OK result that carries code 1 is read as a one-tap credential.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1;
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN_OLD = 1000001;
    /**
     * Null until Initialize has run.
     */
    private static c mGoogleSignInClient;

    public static void Initialize(){
        // The options are built from the server client id resource.
        GoogleSignInOptions gso = new GoogleSignInOptions.a(GoogleSignInOptions.f)
                .b()
                .a(Cocos2dxHelper.getActivity().getString(R.string.server_client_id))
                .d();

        mGoogleSignInClient = a.a(Cocos2dxHelper.getActivity(), gso);
    }

    /**
     * If a.a(activity) yields an account, it is reported to the script at once and true is
     * returned, so signInByGoogle_old starts no sign-in screen.
     */
    private static boolean checkGoogleLogined(){
        GoogleSignInAccount account = a.a(Cocos2dxHelper.getActivity());
        if (account != null) {
            updateUI_old(account);
            return true;
        }
        return false;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are only logged, so the script gets no callback for them.
        if (resultCode == Activity.RESULT_OK) {
            try{
                if(requestCode == REQUEST_CODE_GOOGLE_SIGN_IN){
                    com.google.android.gms.auth.api.b.d credential = b.a(Cocos2dxHelper.getActivity()).a(data);
                    updateUI(credential);
                }else if(requestCode == REQUEST_CODE_GOOGLE_SIGN_IN_OLD){
                    // If this call throws the com.google.android.gms.common.api.b exception, the
                    // catch below drops it and nothing is reported.
                    GoogleSignInAccount account = a.a(data).a(com.google.android.gms.common.api.b.class);
                    updateUI_old(account);
                }
            }catch (com.google.android.gms.common.api.b e){

            }
        } else {
            // Results with an unknown request code and RESULT_OK fall through both branches
            // without being logged.
            Log.d(TAG, "resultCode is:"+resultCode+";requestCode is:"+requestCode+";data is:"+data);
        }
    }


    //New Api: one-tap sign-in, the result arrives in onActivityResult
    public static void signInByGoogle(){
        // The request carries the server client id, not the Android client id.
        com.google.android.gms.auth.api.b.a signInPassword =
                com.google.android.gms.auth.api.b.a.a()
                        // Your server's client ID, not your Android client ID.
                        .a(Cocos2dxHelper.getActivity().getString(R.string.server_client_id))
                        .a();

        // On success the returned PendingIntent is launched. On failure the error is only logged,
        // and the script is not told.
        b.a(Cocos2dxHelper.getActivity()).a(signInPassword)
                .a((e<PendingIntent>) result -> {
                    try {
                        Log.d(TAG,"startIntentSenderForResult");
                        // Started with REQUEST_CODE_GOOGLE_SIGN_IN, so the outcome returns through
                        // onActivityResult's first branch.
                        Cocos2dxHelper.getActivity().startIntentSenderForResult(
                            result.getIntentSender(), REQUEST_CODE_GOOGLE_SIGN_IN, null, 0, 0, 0, null);
                    }
                    catch(IntentSender.SendIntentException e) {
                        Log.e(TAG,"Google Sign-in failed");
                    }
                })
                .a((d) e -> {
                    // No saved credentials found. Launch the One Tap sign-up flow, or
                    // do nothing and continue presenting the signed-out UI.
                    Log.e(TAG,"Google Sign-in failed", e);
                });
    }
    

    //Old Api: reuse the last signed-in Google account, otherwise start the sign-in flow
    public static void signInByGoogle_old(){
        if(!checkGoogleLogined()){
            Intent signInIntent = mGoogleSignInClient.a();
            Cocos2dxHelper.getActivity().startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN_OLD);
        }
    }

    //Handle result 
    private static void updateUI(com.google.android.gms.auth.api.b.d acct) {
        if (acct != null){
            Log.d(TAG, "mAccount:"+ acct.a());
            // The one-tap route has no fourth value, so it passes an empty string where the
            // account route passes acct.b().
            vv.onGooglePlaySignInResult2Script(acct.a(),acct.b(),acct.e().toString(),"");
        }else{
            Log.d(TAG, "mAccount:null");
        }
    }

    private static void updateUI_old(GoogleSignInAccount acct) {
        if (acct != null){
            Log.d(TAG, "Old mAccount:"+ acct.a());
            // The fields passed differ from those of the one-tap route: a(), e(), h() and b() of
            // the account object.
            vv.onGooglePlaySignInResult2Script(acct.a(),acct.e(),acct.h().toString(),acct.b());
        }else{
            Log.d(TAG, "Old mAccount:null");
        }
    }
}
