/*
 * Checks that GameActivity, once launched, puts the Unity player on screen and readies every ad
 * source and game services. It also checks that lifecycle, memory, configuration and input events
 * are passed on to the player. Each check reads what reached Unity from the lines logged under tag
 * UnityPlayer.
 */
package com.beltatix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class GameActivityTest extends LaunchedGameTest {

    @Test
    public void launchShowsThePlayerAndStartsEveryAdAndGameServices() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player must be the first child of the content view and hold the focus, so that it
        // receives key input.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        // The player is started and resumed before the rewarded ad's load callback runs on the
        // looper.
        assertEquals(Arrays.asList("start", "resume", "nullapp.OnRewardedAdReady(10)"), unity());

        assertTrue(NativeHandler.admobController.isReady());
        assertTrue(NativeHandler.unityAdsController.isReady());
        assertTrue(NativeHandler.rewardedAdController.isReady());

        NativeGameServices.init();
        NativeGameServices.signIn();
        // Signing in is expected to open the sign-in screen as an activity for result.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void lifecycleReachesThePlayerAndNativeHandler() {
        ShadowLog.clear();
        // Switching to landscape makes configurationChange() deliver a real configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        controller.windowFocusChanged(false);
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.pause().resume().pause().stop().destroy();

        // Only one of the two onTrimMemory levels is expected to reach the player as lowMemory,
        // besides onLowMemory itself. Destroying the activity ends in quit.
        assertEquals(Arrays.asList("configurationChanged", "windowFocusChanged(false)", "lowMemory",
                "lowMemory", "pause", "resume", "pause", "stop", "quit"), unity());
        // Destroying the activity is expected to clear NativeHandler's static controllers.
        assertNull(NativeHandler.admobController);
    }

    @Test
    public void inputIsInjectedIntoThePlayer() {
        long now = SystemClock.uptimeMillis();
        ShadowLog.clear();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor builds an ACTION_MULTIPLE event carrying the characters "ab"; it too
        // must be injected.
        activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0));

        // Each of the five events, whether key, touch or generic motion, gives one injectEvent
        // line.
        assertEquals(5, unity().size());
        for (String line : unity()) {
            assertTrue(line, line.startsWith("injectEvent"));
        }
    }
}
