package com.beltatix.unity;

/**
 * A rewarded ad source that NativeHandler drives; setGameActivity comes before createAndLoad.
 */
public abstract class ARewardedAd {

    protected GameActivity gameActivity;

    public void setGameActivity(GameActivity activity) {
        gameActivity = activity;
    }

    /**
     * Package-private abstract methods: only subclasses in this package can implement them, and
     * only package code can call them.
     */
    public abstract void createAndLoad();

    public abstract void loadRewardedAd();

    public abstract boolean isReady();

    public abstract void showAd();

    abstract void onPause();

    abstract void onResume();

    abstract void onDestroy();
}
