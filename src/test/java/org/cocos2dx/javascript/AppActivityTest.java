/*
 * Checks device-facing calls on vv against the activity that AppTest starts. The tests confirm
 * that start-up registers the activity with the engine and with SDKWrapper, and cover how battery,
 * screen-on, orientation, vibration and package name read or change the window and system
 * services. Each effect is read back from the activity or a Robolectric shadow, not from script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.view.WindowManager;

import org.cocos2dx.javascript.vv.vv;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

public class AppActivityTest extends AppTest {

    @Test
    public void startHandsTheActivityToTheEngineAndTheSdks() {
        assertSame(activity, Cocos2dxHelper.getActivity());
        assertSame(activity, SDKWrapper.getInstance().getContext());
    }

    @Test
    public void batteryIsThePercentOfTheStickyBroadcast() {
        // The battery read sees this sticky broadcast: level 37 out of scale 50 gives 37 * 100 /
        // 50 = 74 percent.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50));
        assertEquals(74, vv.getBatteryClientV2());
    }

    @Test
    public void keepScreenOnSetsAndClearsTheWindowFlag() {
        vv.setKeepScreenOnClientV2(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        vv.setKeepScreenOnClientV2(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void orientationFollowsTheWordAndIgnoresOthers() {
        vv.setOrientationClientV2("PORTRAIT");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        vv.setOrientationClientV2("LANDSCAPE");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // An unknown word leaves the previous request, landscape, in place instead of resetting
        // it.
        vv.setOrientationClientV2("UPSIDE_DOWN");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void vibratorVibratesFor300Milliseconds() {
        vv.vibratorClientV2();
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        // The shadow records both whether the vibrator is running and the duration last requested.
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
    }

    @Test
    public void packageNameIsTheAppId() {
        // The package name equals the application id, which is also the package of the R class
        // that AdMob imports.
        assertEquals("com.uuas.vvun.ls.us", vv.getPackageNameClientV2());
    }
}
