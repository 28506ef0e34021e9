/*
 * Checks the Unity-facing calls of NativeGameServices: sign-in, the player, sign-out, score
 * submission and the leaderboard. Whoever runs the test plays the sign-in screen. The test takes
 * the activity request that signIn() starts and answers it with a result code and an Intent
 * carrying String extras id and name. The account from the last successful answer is kept in a
 * static field, so an @After hook signs out after each test.
 */
package com.beltatix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class NativeGameServicesTest extends LaunchedGameTest {

    @After
    public void forgetAccount() {
        // This clears the account remembered by GoogleSignIn. Without it, a later test in this
        // class could start already signed in.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
    }

    /** Signs in and has the sign-in screen answer with the given data. */
    private void signIn(int resultCode, Intent data) {
        NativeGameServices.init();
        NativeGameServices.signIn();
        // Sign-in is expected to use request code 0; receiveResult delivers the answer to the
        // activity's onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
    }

    private void signInAnn() {
        signIn(Activity.RESULT_OK, ann());
    }

    private static Intent ann() {
        // The sign-in result counts as a success only when both extras are present.
        return new Intent().putExtra("id", "p1").putExtra("name", "Ann");
    }

    @Test
    public void signInFetchesThePlayer() throws Exception {
        ShadowLog.clear();
        signInAnn();

        // A successful sign-in is reported to Unity as 1.
        assertEquals(Arrays.asList("nullapp.OnAuthCompleted(1)"), unity());
        assertTrue(NativeGameServices.getInstance().isSignedIn());
        // getPlayer() returns the player as a JSON string with keys id and name.
        JSONObject player = new JSONObject(NativeGameServices.getPlayer());
        assertEquals("p1", player.getString("id"));
        assertEquals("Ann", player.getString("name"));
    }

    @Test
    public void cancelledOrEarlySignInIsNotSignedIn() {
        ShadowLog.clear();
        // A result that arrives before init() and signIn() is expected to reach Unity with
        // nothing.
        activity.onActivityResult(0, Activity.RESULT_OK, ann());
        assertEquals(0, unity().size());

        // A null answer carries no id or name, so sign-in fails: Unity gets 0 and getPlayer()
        // returns null.
        signIn(Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("nullapp.OnAuthCompleted(0)"), unity());
        assertFalse(NativeGameServices.getInstance().isSignedIn());
        assertNull(NativeGameServices.getPlayer());
    }

    @Test
    public void signOutAlwaysTellsUnity() {
        signInAnn();
        ShadowLog.clear();
        NativeGameServices.signOut();
        assertFalse(NativeGameServices.getInstance().isSignedIn());
        // Signing out while already signed out is still reported, so Unity gets two OnSignedOut
        // messages.
        NativeGameServices.signOut();
        assertEquals(Arrays.asList("nullapp.OnSignedOut()", "nullapp.OnSignedOut()"), unity());
    }

    @Test
    public void scoresAreSubmittedOnlyWhenSignedIn() {
        ShadowLog.clear();
        NativeGameServices.init();
        // Before sign-in there is no account, so the submission task fails and Unity gets 0. After
        // Ann signs in, the same score gives 1.
        NativeGameServices.submitScore("laps", 7);
        signInAnn();
        NativeGameServices.submitScore("laps", 7);
        assertEquals(Arrays.asList("nullapp.OnScoreSubmitted(0)", "nullapp.OnAuthCompleted(1)",
                "nullapp.OnScoreSubmitted(1)"), unity());
    }

    @Test
    public void leaderboardOpensAndReportsItsClose() {
        signInAnn();
        ShadowLog.clear();
        NativeGameServices.showLeaderboard("laps");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard uses request code 1, unlike sign-in's 0, and the screen's Intent carries
        // the leaderboard id.
        assertEquals(1, request.requestCode);
        assertEquals("laps", request.intent.getStringExtra("id"));

        // Closing the screen is reported to Unity even though its result is RESULT_CANCELED with
        // no data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("nullapp.OnLeaderboardClosed()"), unity());
    }
}
