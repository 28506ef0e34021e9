// Stand-in for an AdMob rewarded ad: a load completes later on the main looper; a shown ad opens at
// once, then the player earns the reward and closes it later on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    /** The reward that the ad unit grants, as the ad network is set up. */
    private static final int REWARD_AMOUNT = 10;

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public RewardItem getRewardItem() {
        return () -> REWARD_AMOUNT;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        // Shows even when not loaded; AdMob calls onRewardedAdFailedToShow instead.
        loaded = false;
        callback.onRewardedAdOpened();
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onUserEarnedReward(getRewardItem());
            callback.onRewardedAdClosed();
        });
    }
}
