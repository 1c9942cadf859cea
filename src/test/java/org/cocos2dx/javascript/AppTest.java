/*
 * Base class for the bridge tests. Before each test, Robolectric takes AppActivity through its
 * full start-up, so every bridge has been initialised. The helpers filter ShadowLog so tests
 * compare only lines logged at INFO or above.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as Android starts the app, and reads what reached script and the logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Lines below INFO are dropped, so debug output from the SDKs cannot upset an exact list
     * comparison.
     */
    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type >= Log.INFO) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    /**
     * Lines logged under the JS bridge tag are the script calls the app made, one per line, oldest
     * first.
     */
    protected static List<String> script() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }
}
