/*
 * Checks how interstitials and the rewarded ad behave after launch, through NativeHandler's static
 * controllers. Ads open, close and reload only when idle() drains the main looper. So each test
 * calls the show methods first, then checks what Unity was sent before and after idling.
 */
package com.beltatix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends LaunchedGameTest {

    @Test
    public void interstitialFallsBackToUnityAdsThenToNotReadyAndReloadsAfterClosing() {
        ShadowLog.clear();
        NativeHandler.showInterstitial();
        assertFalse(NativeHandler.admobController.isReady());
        assertTrue(UnityAds.isReady("video"));

        // The AdMob interstitial is already showing, so this call is expected to fall back to
        // Unity Ads. Unity Ads then reports not ready while its ad is open.
        NativeHandler.showInterstitial();
        assertFalse(UnityAds.isReady("video"));
        assertEquals(Collections.emptyList(), unity());

        // With both sources busy, Unity is told at once that no ad is ready.
        NativeHandler.showInterstitial();
        assertEquals(Arrays.asList("nullapp.OnAdsNotReady()"), unity());

        // Draining the looper closes both open ads, one OnInterstitialClosed each, and lets AdMob
        // finish reloading.
        idle();
        assertEquals(Arrays.asList("nullapp.OnAdsNotReady()", "nullapp.OnInterstitialClosed()",
                "nullapp.OnInterstitialClosed()"), unity());
        assertTrue(NativeHandler.admobController.isReady());

        NativeHandler.showInterstitial();
        assertFalse(NativeHandler.admobController.isReady());
        assertTrue(UnityAds.isReady("video"));
    }

    @Test
    public void rewardedAdIsReadyCompletesAndReloads() {
        assertTrue(unity().contains("nullapp.OnRewardedAdReady(10)"));
        ShadowLog.clear();

        NativeHandler.showRewardedAd();
        // This second call comes while the first ad is still open, and the test expects it to send
        // Unity nothing.
        NativeHandler.showRewardedAd();
        assertEquals(Collections.emptyList(), unity());

        idle();
        // The reward is reported once, then the reload announces the amount 10 again.
        assertEquals(Arrays.asList("nullapp.OnRewardedAdCompleted()", "nullapp.OnRewardedAdReady(10)"),
                unity());
        assertTrue(NativeHandler.rewardedAdController.isReady());
    }
}
