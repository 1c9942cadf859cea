package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.javascript.vv.vv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The start: Robolectric, the Android host here, launches AppActivity as a device would; then the
 * game's script is played by calling vv. Prints each call with what it returns, and under it what
 * the app logged, the lines that reached script among them.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private int seen;

    private void show(String call) {
        System.out.println(call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; seen < logs.size(); seen++) {
            if (logs.get(seen).type >= Log.INFO) {
                System.out.println("    [" + logs.get(seen).tag + "] " + logs.get(seen).msg);
            }
        }
    }

    @Test
    public void run() {
        Robolectric.buildActivity(AppActivity.class).setup();
        show("AppActivity started");
        show("getPackageNameClientV2() -> " + vv.getPackageNameClientV2());
        show("getIMEIClientV2() -> " + vv.getIMEIClientV2());
        vv.copyTextToClipboardClientV2("invite code 42");
        show("copyTextToClipboardClientV2(\"invite code 42\")");
        show("getTextFromClipboardClientV2() -> " + vv.getTextFromClipboardClientV2());
        vv.fireBaseLogLoginClientV2("guest");
        show("fireBaseLogLoginClientV2(\"guest\")");
        vv.getFreshChatUnreadCountClientV2();
        show("getFreshChatUnreadCountClientV2()");
        vv.openAdRewardedClientV2();
        show("openAdRewardedClientV2()");
    }
}
