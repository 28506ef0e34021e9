/*
 * Keeps one interstitial ad from the Mobile Ads SDK loaded. The constructor initializes the SDK,
 * and createAndLoad builds the ad and requests the first load. Each time the ad is closed, Unity
 * is told through NativeHandler and a fresh ad is requested.
 */
package com.beltatix.unity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.beltatix.racer.incarracing.R;

public class AdmobController extends AdListener {

    private InterstitialAd mInterstitialAd;

    private GameActivity activity;

    public AdmobController(GameActivity gameActivity) {
        activity = gameActivity;

        MobileAds.initialize(activity);
    }

    /**
     * Must run before isReady or showInterstitial, because the ad object is null until this method
     * creates it.
     */
    public void createAndLoad() {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
        mInterstitialAd.setAdListener(this);
        loadInterstitialAd();
    }

    public boolean isReady() {
        return mInterstitialAd.isLoaded();
    }

    public void showInterstitial() {
        mInterstitialAd.show();
    }

    private void loadInterstitialAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdClosed() {
        NativeHandler.send_AdCallback();
        // Reloading right after the close keeps a new ad loading for the next show.
        loadInterstitialAd();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
