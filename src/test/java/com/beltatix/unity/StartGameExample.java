package com.beltatix.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android would and plays what the Unity scripts do at start; what Unity
 * receives is printed (tag UnityPlayer). Run with: mvn test -Dtest=StartGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartGameExample {

    @Test
    public void startGame() {
        // Sends every log line to standard output, so what Unity receives is printed as the test
        // runs.
        ShadowLog.stream = System.out;
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();

        NativeGameServices.init();
        NativeHandler.showInterstitial();
        // Idling lets the interstitial close and reload before the rewarded ad is shown.
        shadowOf(Looper.getMainLooper()).idle();
        NativeHandler.showRewardedAd();
        shadowOf(Looper.getMainLooper()).idle();

        // Pausing, stopping and destroying log pause, stop and quit.
        controller.pause().stop().destroy();
    }
}
