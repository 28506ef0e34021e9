/*
 * Loads and shows rewarded ads for the game activity held by ARewardedAd. Each load builds a new
 * RewardedAd and requests it, and a successful load sends the reward amount to Unity. Earning the
 * reward sends a completion message, and closing the ad starts the next load through the
 * controller that NativeHandler holds.
 */
package com.beltatix.unity;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.beltatix.racer.incarracing.R;

public class AdmobRewardedAdController extends ARewardedAd {

    private RewardedAd mRewardedAd;

    public static final String TAG = "RewardedAdController";

    @Override
    public void createAndLoad() {
        loadRewardedAd();
    }

    @Override
    public void loadRewardedAd() {
        // A new RewardedAd replaces the field on every load, and isReady and the load callback
        // read whatever the field holds at that moment.
        mRewardedAd = new RewardedAd(gameActivity,
                gameActivity.getString(R.string.admob_rewardedAd_id));

        mRewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    @Override
    public boolean isReady() {
        return mRewardedAd.isLoaded();
    }

    @Override
    public void showAd() {
        mRewardedAd.show(gameActivity, adCallback);
    }

    @Override
    void onPause() {
    }

    @Override
    void onResume() {
    }

    @Override
    void onDestroy() {
    }

    /**
     * One listener serves every load, and it reads the field mRewardedAd rather than an ad
     * captured at load time.
     */
    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            Log.i(TAG, "onRewardedAdLoaded. Reward: " + mRewardedAd.getRewardItem().getAmount());
            NativeHandler.send_OnRewardedAdReady(mRewardedAd.getRewardItem().getAmount());
        }

        @Override
        public void onRewardedAdFailedToLoad(LoadAdError adError) {
            // A failed load is only logged, so Unity gets no ready message for this attempt and
            // isReady stays false.
            Log.e(TAG, "onRewardedAdFailedToLoad: " + adError);
        }
    };

    RewardedAdCallback adCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            Log.i(TAG, "onRewardedAdOpened");
        }

        @Override
        public void onRewardedAdClosed() {
            Log.i(TAG, "onRewardedAdClosed");
            // Reloads through the static NativeHandler field, which NativeHandler.create sets to
            // the controller it builds.
            NativeHandler.rewardedAdController.loadRewardedAd();
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            Log.i(TAG, "onUserEarnedRewarded");
            NativeHandler.send_OnRewardedAdCompleted();
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
        }
    };
}
