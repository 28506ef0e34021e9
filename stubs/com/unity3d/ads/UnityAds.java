// Stand-in for the Unity Ads network: after initialize every placement becomes ready, and a shown
// ad is finished by the player later on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static boolean showing;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        initialized = false;
        showing = false;
        new Handler(Looper.getMainLooper()).post(() -> initialized = true);
    }

    public static boolean isReady(String placementId) {
        // Ignores the placement; Unity Ads tracks readiness per placement.
        return initialized && !showing;
    }

    public static void show(Activity activity, final String placementId) {
        showing = true;
        listener.onUnityAdsStart(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            showing = false;
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
