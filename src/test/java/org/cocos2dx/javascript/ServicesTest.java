/*
 * Checks that the service calls made through vv end as the expected records, either lines logged
 * under a service's tag and read back with logs, or script lines read back with script, both from
 * AppTest. Each test makes its calls and then compares the whole recorded list at once, so an
 * extra, missing or reordered entry fails it. Several expected lines are built by the service
 * stubs' own code, so changing a stub's toString or log text means changing these strings.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.vv.vv;
import org.junit.Test;

import java.util.Arrays;

public class ServicesTest extends AppTest {

    @Test
    public void fireBaseEventsReachAnalyticsWithTheirParameters() {
        vv.fireBaseLogLoginClientV2("facebook");
        vv.fireBaseLogSignUpClientV2("google");
        vv.fireBaseLogUnlockAchievementClientV2("first_win");
        vv.fireBaseLogEarnVirtualCurrencyClientV2("gems", 2.5f, "bonus");
        // Positional arguments map as transaction_id t-1, value 9.5, currency USD, tax 0.5,
        // shipping 1, item_list sword, coupon SAVE10. The refund call below takes the same order
        // without the coupon.
        vv.fireBaseLogPurchaseClientV2("t-1", 9.5f, "USD", "0.5", "1", "sword", "SAVE10");
        vv.fireBaseLogRefundClientV2("t-1", 9.5f, "USD", "0.5", "1", "sword");
        vv.fireBaseLogSpendVirtualCurrencyClientV2("shield", "gems", 3f);
        assertEquals(Arrays.asList(
                "event login Bundle[{sign_up_method=facebook}]",
                "event sign_up Bundle[{sign_up_method=google}]",
                "event unlock_achievement Bundle[{achievement_id=first_win}]",
                "event earn_virtual_currency Bundle[{virtual_currency_name=gems, value=2.5, currency=bonus}]",
                "event ecommerce_purchase Bundle[{item_list=sword, coupon=SAVE10, shipping=1, tax=0.5, value=9.5, currency=USD, transaction_id=t-1}]",
                "event purchase_refund Bundle[{item_list=sword, shipping=1, tax=0.5, value=9.5, currency=USD, transaction_id=t-1}]",
                "event spend_virtual_currency Bundle[{item_name=shield, virtual_currency_name=gems, value=3.0}]"),
                logs("FirebaseAnalytics"));
    }

    @Test
    public void fireBaseCustomEventSendsJsonValuesAsStringsAndDropsBadJson() {
        vv.fireBaseLogEventClientV2("level_up", "{\"level\":3}");
        // This text is a JSON array, not an object, so it must log nothing and the list keeps a
        // single entry.
        vv.fireBaseLogEventClientV2("level_up", "[1,2]");
        assertEquals(Arrays.asList("event level_up Bundle[{level=3}]"), logs("FirebaseAnalytics"));
    }

    @Test
    public void freshChatKeepsTheUserAndShowsItsScreens() {
        vv.setFreshChatUserIDClientV2("player-7");
        vv.setFreshChatUserInfoClientV2("Ann", "Lee", "ann@example.com", "9876543210");
        vv.showFreshChatFAQsClientV2();
        vv.showFreshChatConversationsClientV2();
        assertEquals(Arrays.asList(
                "init app placeholder-freshchat-app-id key placeholder-freshchat-app-key domain msdk.freshchat.com camera true gallery true response expectation true",
                "identifyUser player-7 null",
                "setUser player-7 Ann Lee ann@example.com +91 9876543210",
                "showFAQs",
                "showConversations"), logs("Freshchat"));
    }

    @Test
    public void freshChatUnreadCountReachesScript() {
        vv.getFreshChatUnreadCountClientV2();
        // The count is 0 because the Freshchat stub holds no unread messages and reports the size
        // of that empty list.
        assertEquals(Arrays.asList("window.ClientV2.onFCGetUnreadCount(0)"), script());
    }

    @Test
    public void rewardedAdRewardsThenCloses() {
        vv.openAdRewardedClientV2();
        // The order follows the RewardedAd stub, whose show grants the reward before it reports
        // the ad as dismissed.
        assertEquals(Arrays.asList("window.ClientV2.onAdMobCallback(" + AdMob.AD_REWARDED + ")",
                "window.ClientV2.onAdMobCallback(" + AdMob.AD_CLOSED + ")"), script());
    }

    @Test
    public void adUnitCloses() {
        vv.openAdUnitClientV2();
        // The InterstitialAd stub's show reports only dismissal, so exactly one closed callback is
        // expected.
        assertEquals(Arrays.asList("window.ClientV2.onAdMobCallback(" + AdMob.AD_CLOSED + ")"), script());
    }
}
