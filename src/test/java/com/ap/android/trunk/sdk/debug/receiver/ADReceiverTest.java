/*
 * Sends the debug intents to the SDK's two receivers the way an adb broadcast does, then checks
 * the static state they change. broadcast aims each intent at one receiver class and idles the
 * main looper, so the receiver has run before the assertions. ADReceiver keeps a map from ad type
 * to platform names in APBaseAD.debugSupportedPlatforms. DebugReceiver switches LogUtils debug
 * logging and starts APCoreDebugActivity.
 */
package com.ap.android.trunk.sdk.debug.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.debug.activity.APCoreDebugActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The adb debug commands reach the SDK's receivers through the manifest: modify:// sets and
 * clears a debug build's ad platforms, log:// switches SDK logging, debug:// opens the test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ADReceiverTest {

    /** As `adb shell am broadcast -a android.intent.action.VIEW -d DATA -n <package>/<receiver>`. */
    private static void broadcast(String data, Class<?> receiver) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        // The explicit component delivers the intent to this receiver class only.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), receiver));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Delivery is posted to the main looper; idling it runs the receiver's onReceive before
        // broadcast returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void modifySetsAndClearsDebugPlatforms() {
        // The host names the ad type and the path carries a comma-separated platform list; the
        // splash entry set next leaves the banner entry as it was.
        broadcast("modify://banner/gdt,kuaishou", ADReceiver.class);
        broadcast("modify://splash/ruian", ADReceiver.class);
        assertEquals(Arrays.asList("gdt", "kuaishou"), APBaseAD.debugSupportedPlatforms.get("banner"));

        // clear followed by a type removes only that type's entry, while clear/all empties the
        // whole map.
        broadcast("modify://clear/banner", ADReceiver.class);
        assertFalse(APBaseAD.debugSupportedPlatforms.containsKey("banner"));
        assertTrue(APBaseAD.debugSupportedPlatforms.containsKey("splash"));

        broadcast("modify://clear/all", ADReceiver.class);
        assertTrue(APBaseAD.debugSupportedPlatforms.isEmpty());
    }

    @Test
    public void debugReceiverSwitchesLogAndOpensTestScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The static lastReceiveTime is reset to 0 before each of the three back-to-back
        // broadcasts, so every one starts from the same value.
        DebugReceiver.lastReceiveTime = 0;
        broadcast("log://true", DebugReceiver.class);
        assertTrue(LogUtils.isDebug());

        DebugReceiver.lastReceiveTime = 0;
        broadcast("debug://open", DebugReceiver.class);
        // The started intent is read from the application's shadow, which records every activity
        // start made through it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(APCoreDebugActivity.class.getName(), started.getComponent().getClassName());

        DebugReceiver.lastReceiveTime = 0;
        // Switching logging back off also leaves LogUtils in its default state for any later test.
        broadcast("log://false", DebugReceiver.class);
        assertFalse(LogUtils.isDebug());
    }
}
