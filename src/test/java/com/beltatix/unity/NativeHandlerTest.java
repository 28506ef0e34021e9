/*
 * Checks NativeHandler's static helpers against the launched GameActivity: the installed-app
 * check, the review flow, event and purchase tracking, sharing the store page, and a test message
 * sent to Unity. Intents that the helpers start are read back from the activity's started-activity
 * queue. Tracking is read from lines logged under tag GameActivity.
 */
package com.beltatix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.play.core.review.ReviewManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NativeHandlerTest extends LaunchedGameTest {

    @Test
    public void appCheckFindsInstalledPackagesOnly() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // Registers an extra package with Robolectric's package manager, so the check can find a
        // package other than the game's own.
        shadowOf(activity.getPackageManager()).installPackage(other);

        // The result is an int, 1 for installed and 0 for not installed. The game's own package
        // counts as installed.
        assertEquals(1, NativeHandler.isAppInstalled(activity.getPackageName()));
        assertEquals(1, NativeHandler.isAppInstalled("com.example.other"));
        assertEquals(0, NativeHandler.isAppInstalled("com.example.missing"));
    }

    @Test
    public void reviewLaunchesTheReviewScreen() {
        NativeHandler.requestReview();
        Intent review = shadowOf(activity).getNextStartedActivity();
        // ReviewManager starts this action and puts the app's package name in the "package" extra.
        assertEquals(ReviewManager.ACTION_REVIEW, review.getAction());
        assertEquals(activity.getPackageName(), review.getStringExtra("package"));
    }

    @Test
    public void eventsAndPurchasesAreTracked() {
        NativeHandler.trackEvent("race", "won");
        NativeHandler.trackPurchase("t1", "coins", "0.99", "EUR");
        // A purchase is logged as the product, price and currency, followed by the transaction id
        // t1.
        assertEquals(Arrays.asList("TrackEvent race: won", "TrackEvent purchase: coins 0.99 EUR t1"),
                logged("GameActivity"));
    }

    @Test
    public void shareOffersTheStorePage() {
        NativeHandler.shareThisGame();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The two-argument getParcelableExtra exists from API 33 on.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Racing Game", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the shared text is checked, so the store link must finish with the query
        // ?id= and the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }

    @Test
    public void testMessageReachesUnity() {
        ShadowLog.clear();
        NativeHandler.send_OnTest();
        assertEquals(Arrays.asList("nullapp.OnTest()"), unity());
    }
}
