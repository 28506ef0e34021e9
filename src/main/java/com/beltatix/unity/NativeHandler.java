/*
 * Static entry points for ads, package checks, store review, event tracking and sharing, plus the
 * messages that report ad results back to Unity. create builds the interstitial, fallback Unity
 * Ads and rewarded controllers for one activity. Show requests move to the UI thread and pick a
 * controller that has an ad loaded. Lifecycle calls from GameActivity reach only the interstitial
 * controller.
 */
package com.beltatix.unity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.beltatix.racer.incarracing.R;
import com.unity3d.player.UnityPlayer;

public class NativeHandler {
    /**
     * Set by create; the ad, review, share, package check and tracking methods all read it.
     */
    private static GameActivity gameActivity;

    public static AdmobController admobController;
    public static UnityAdsController unityAdsController;
    public static ARewardedAd rewardedAdController;

    /**
     * Called from GameActivity.onCreate, and each call replaces all three controllers with new
     * ones bound to the given activity.
     */
    public static void create(final GameActivity activity) {
        log("NativeHandler create");
        gameActivity = activity;

        admobController = new AdmobController(gameActivity);
        admobController.createAndLoad();

        unityAdsController = new UnityAdsController(gameActivity);
        unityAdsController.createAndLoad();

        rewardedAdController = new AdmobRewardedAdController();
        rewardedAdController.setGameActivity(gameActivity);
        rewardedAdController.createAndLoad();
    }

    public static void loadAds() {
    }

    public static void showInterstitial() {
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("showInterstitial");

                // The Mobile Ads interstitial is tried first and Unity Ads second. With neither
                // loaded, Unity gets OnAdsNotReady instead of a close message.
                if (admobController.isReady()) {
                    admobController.showInterstitial();
                } else if (unityAdsController.isReady()) {
                    unityAdsController.showInterstitial();
                } else {
                    send_AdsNotReady();
                }
            }
        });
    }

    public static void showRewardedAd() {
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("showRewardedAd");

                if (rewardedAdController.isReady()) {
                    rewardedAdController.showAd();
                } else {
                    // Unlike showInterstitial, no message is sent to Unity when the rewarded ad is
                    // not loaded.
                    log("rewardedAd not ready");
                }
            }
        });
    }

    /**
     * Returns an int rather than a boolean: 1 when the lookup succeeds and 0 when it throws
     * NameNotFoundException. For example, the app's own package name gives 1.
     */
    public static int isAppInstalled(String packageName) {
        PackageManager pm = gameActivity.getPackageManager();
        boolean installed = false;
        try{
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            installed = false;
        }

        return installed ? 1 : 0;
    }

    public static void requestReview() {
        // The listener below launches the review flow only if the request succeeds. A failure is
        // silent, and no result is reported to Unity either way.
        ReviewManager manager = ReviewManagerFactory.create(gameActivity);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {

                    ReviewInfo reviewInfo = task.getResult();

                    manager.launchReviewFlow(gameActivity, reviewInfo);
                }
            }
        });
    }

    /**
     * Runs the tracker on the UI thread, and any exception it throws is logged rather than passed
     * up.
     */
    public static void trackEvent(final String eventName, final String eventValue) {
        gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    gameActivity.TrackEvent(eventName, eventValue);
                } catch (Exception e) {
                    Log.w("NativeHandler", "tracking event error: " + e.getMessage());
                }
            }
        });
    }

    public static void trackPurchase(final String transactionId,
                                final String productId,
                                final String price,
                                final String currencyCode) {

        // Packs the fields into one space-separated value. For example, product coins, price 0.99,
        // currency USD and transaction t1 give "coins 0.99 USD t1".
        trackEvent("purchase", productId + " " + price + " " + currencyCode + " " + transactionId);
    }

    public static void shareThisGame() {
        gameActivity.runOnUiThread(new Runnable() {
            public void run() {

                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The link is built from the running package's name, so it points to this
                    // app's store page.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + gameActivity.getApplicationContext().getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,gameActivity.getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    gameActivity.startActivity(Intent.createChooser(sharingIntent, "Pick"));
                } catch (Exception e) {
                    log(e.toString());
                }
            }
        });
    }

    /**
     * Sent after an interstitial closes, and by UnityAdsController on every finish or error.
     */
    public static void send_AdCallback()  {
        log("send_AdCallback");
        try {
            UnityPlayer.UnitySendMessage("nullapp", "OnInterstitialClosed", "");
        } catch (Exception e) {
            log("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void send_OnRewardedAdReady(int rewardAmount) {
        log("send_OnRewardedAdReady");
        try {
            // The amount goes as a decimal string, so 10 becomes "10".
            UnityPlayer.UnitySendMessage("nullapp", "OnRewardedAdReady", "" + rewardAmount);
        } catch (Exception e) {
            log("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void send_OnRewardedAdCompleted() {
        log("send_OnRewardedAdCompleted");
        try {
            UnityPlayer.UnitySendMessage("nullapp", "OnRewardedAdCompleted", "");
        } catch (Exception e) {
            log("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void send_AdsNotReady()  {
        log("sending sendAdsNotReady");
        try {
            UnityPlayer.UnitySendMessage("nullapp", "OnAdsNotReady", "");
        } catch (Exception e) {
            log("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void send_OnTest() {
        log("sending test");
        try {
            UnityPlayer.UnitySendMessage("nullapp", "OnTest", "");
        } catch (Exception e) {
            log("UnitySendMessage failed" + e.getMessage());
        }
    }

    //
    // Handle activity lifecycle events
    //
    public static void onResume() {
        // The null checks let these run after onDestroy has cleared the controller. The Unity Ads
        // and rewarded controllers get no lifecycle calls.
        if(admobController != null) {
            admobController.onResume();
        }
    }

    public static void onPause() {
        if(admobController != null) {
            admobController.onPause();
        }
    }

    public static void onDestroy() {
        try {
            if(admobController != null) {
                admobController.onDestroy();
                // Clearing the field turns later onPause and onResume calls into no-ops until
                // create runs again.
                admobController = null;
            }
        } catch (Exception e) {
            Log.w("NativeHandler", "Quit error: " + e.getMessage());
        }
    }

    /**
     * Every message here is logged at info level under the NativeHandler tag.
     */
    private static void log(String msg) {
        Log.i("NativeHandler", msg);
    }
}
