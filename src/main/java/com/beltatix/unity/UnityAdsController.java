/*
 * Serves as the fallback interstitial source, using the Unity Ads SDK's "video" placement. The SDK
 * is initialized in the constructor and handles its own loading. Each finish or error is reported
 * to Unity as the same interstitial-closed message.
 */
package com.beltatix.unity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsController implements IUnityAdsListener {

    private GameActivity activity;

    public UnityAdsController(GameActivity gameActivity) {
        activity = gameActivity;

        UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", this);
    }

    /**
     * Does nothing; any loading happens inside the SDK after initialize.
     */
    public void createAndLoad() {
    }

    public boolean isReady() {
        return UnityAds.isReady("video");
    }

    public void showInterstitial() {
        UnityAds.show(activity, "video");
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        NativeHandler.send_AdCallback();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        // Errors send the same message as a finish, so Unity cannot tell the two apart.
        NativeHandler.send_AdCallback();
    }


}
