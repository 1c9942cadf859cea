/*
 * Two static entry points each fetch a new full-screen ad from the Google Mobile Ads SDK and show
 * it once it loads: openAdRewardedClientV2 a rewarded ad and openAdUnitClientV2 an interstitial.
 * Both move onto the UI thread of the engine's activity before loading. Both share closedCallback
 * and onFailed, so a dismissal or a load failure is reported the same way for either kind. Nothing
 * is kept between calls, and each call starts its own load.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.uuas.vvun.ls.us.R;

import org.cocos2dx.javascript.vv.vv;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Loads and shows an ad on each call, on the UI thread. Every outcome reaches script through
 * vv.onAdMobCallback2Script with one of the codes below; ad unit ids come from string resources.
 */
public class AdMob {
    private static final String TAG = "AdMob";
    /**
     * A rewarded ad that the user earns on and then dismisses produces both AD_REWARDED and
     * AD_CLOSED, so script can receive two codes from one call.
     */
    public static final int AD_REWARDED = 1;
    public static final int AD_CLOSED = 2;
    public static final int AD_FAILED = 3;

    /**
     * One stateless callback instance serves both ad kinds, because it holds nothing tied to a
     * single ad.
     */
    private static final FullScreenContentCallback closedCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            vv.onAdMobCallback2Script(AD_CLOSED);
        }
    };

    /**
     * Both load callbacks use this. It logs at error level and then reports AD_FAILED.
     */
    private static void onFailed(LoadAdError error) {
        Log.e(TAG, "Ad failed to load: " + error.getMessage());
        vv.onAdMobCallback2Script(AD_FAILED);
    }

    public static void openAdRewardedClientV2() {
        // The engine's activity is the context for load and the host for show. The ad SDK expects
        // both on the main thread, which is why the work is posted with runOnUiThread.
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad unit id is read from resources at call time, and the request is built
                // with no targeting.
                RewardedAd.load(activity, activity.getString(R.string.admob_rewarded_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // The dismissal callback is attached before show so that closing the ad is
                        // reported.
                        ad.setFullScreenContentCallback(closedCallback);
                        // This listener fires only when the user earns the reward; if the user
                        // leaves early, script gets just AD_CLOSED.
                        ad.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                vv.onAdMobCallback2Script(AD_REWARDED);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onFailed(error);
                    }
                });
            }
        });
    }

    public static void openAdUnitClientV2() {
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Interstitials carry no reward, so this path only ever reports AD_CLOSED or
                // AD_FAILED.
                InterstitialAd.load(activity, activity.getString(R.string.admob_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        ad.setFullScreenContentCallback(closedCallback);
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onFailed(error);
                    }
                });
            }
        });
    }
}
