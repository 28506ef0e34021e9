/*
 * Bridges Google Play Games sign-in and leaderboards to Unity through a lazily created singleton
 * tied to the current GameActivity. setGameActivity clears state, init creates the sign-in client
 * and marks the object ready, and signIn opens the sign-in screen. The activity forwards the
 * result to onActivityResult, which loads the current player before reporting success. Each
 * outcome reaches Unity as a string message to the object named nullapp, with "1" or "0" as the
 * success flag.
 */
package com.beltatix.unity;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class NativeGameServices {
    private static final String TAG = "NativeGameServices";

    /**
     * onActivityResult uses these request codes to tell a sign-in result from the leaderboard
     * screen returning.
     */
    private static final int RC_SIGN_IN = 0;
    private static final int RC_LEADERBOARD_UI = 1;

    // singleton
    private static NativeGameServices mInstance;
    /**
     * The instance is created on the first call, and later calls return the same object.
     */
    public static NativeGameServices getInstance(){
        if (mInstance == null) {
            mInstance = new NativeGameServices();
        }
        return mInstance;
    }

    private GameActivity gameActivity;
    private GoogleSignInClient signInClient;
    private Player player;
    /**
     * False until init runs, and set back to false by each setGameActivity.
     */
    private boolean isReady = false;

    private NativeGameServices(){}

    public void setGameActivity(final GameActivity activity) {
        gameActivity = activity;
        player = null;
        isReady = false;
    }

    /**
     * Needs setGameActivity first, since the client is built from the stored activity. signIn, and
     * signOut when an account is signed in, both use the client created here.
     */
    public static void init() {
        getInstance().signInClient = GoogleSignIn.getClient(getInstance().gameActivity,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);

        getInstance().isReady = true;
    }

    public boolean isSignedIn() {
        // Reads the account cached by the sign-in library, so this can be true even before init or
        // onSignedIn.
        return (GoogleSignIn.getLastSignedInAccount(gameActivity) != null);
    }

    public boolean isReady() {
        return isReady;
    }

    public static void signIn() {
        // The result returns to GameActivity.onActivityResult with code RC_SIGN_IN, which passes
        // it to onActivityResult here.
        Intent intent = getInstance().signInClient.getSignInIntent();
        getInstance().gameActivity.startActivityForResult(intent, RC_SIGN_IN);
    }

    public void onSignedIn(GoogleSignInAccount signedInAccount) {
        if(signedInAccount == null) {
            send_OnSignedIn(false);
        } else {
            // Success is reported only after the current player loads, so getPlayer has data by
            // the time Unity hears "1". If the player load fails, "0" is sent even though the
            // account signed in.
            Games.getPlayersClient(gameActivity, signedInAccount)
                .getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        if (task.isSuccessful()) {
                            player = task.getResult();
                            send_OnSignedIn(true);
                        } else {
                            send_OnSignedIn(false);
                        }
                    }
                });
        }
    }

    public static void signOut() {
        // Calling this while signed out still sends OnSignedOut, so Unity gets the same reply
        // either way.
        if(!getInstance().isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            send_OnSignedOut();
        } else {
            getInstance().signInClient.signOut().addOnCompleteListener(getInstance().gameActivity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Sent whether or not the sign-out task succeeded.
                        send_OnSignedOut();
                    }
                });
        }
    }

    public static void submitScore(final String key, final int score) {
        // The score is sent right away with the cached account, and the task result, success or
        // not, becomes OnScoreSubmitted.
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(getInstance().gameActivity);
        Games.getLeaderboardsClient(getInstance().gameActivity, signedInAccount)
                .submitScoreImmediate(key, score)
                .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                    @Override
                    public void onComplete(Task<ScoreSubmissionData> task) {
                        send_ScoreSubmitted(task.isSuccessful());
                    }
                });
    }

    public static void showLeaderboard(final String key) {
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(getInstance().gameActivity);
        // Only the success path is handled, so if the leaderboard intent fails Unity gets no
        // OnLeaderboardClosed message.
        Games.getLeaderboardsClient(getInstance().gameActivity, signedInAccount)
                .getLeaderboardIntent(key)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        getInstance().gameActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    /**
     * Returns JSON such as {"id":"p1","name":"Racer"}. It returns null before a successful player
     * load, or if building the JSON throws.
     */
    public static String getPlayer() {
        if(getInstance().player == null) {
            return null;
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("id", getInstance().player.getPlayerId());
            jo.put("name", getInstance().player.getDisplayName());
            return jo.toString();
        } catch (Exception e) {
            Log.e(TAG, "JSON exception: " + e.getMessage());
        }

        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // On failure, the status message is logged only when it is non-empty, and Unity is
            // told "0" through onSignedIn(null).
            if (result.isSuccess()) {
                onSignedIn(result.getSignInAccount());
            } else {
                String message = result.getStatus().getStatusMessage();
                if (message != null && !message.isEmpty()) {
                    Log.e(TAG, "SignIn failed. Reason: " + message);
                }
                onSignedIn(null);
            }
        } else if (requestCode == RC_LEADERBOARD_UI) {
            // Any return from the leaderboard screen counts as a close, whatever its resultCode.
            send_OnLeaderboardClosed();
        }
    }

    public static void send_OnSignedIn(boolean success) {
        try {
            if(success) {
                UnityPlayer.UnitySendMessage("nullapp", "OnAuthCompleted", "1");
            } else {
                UnityPlayer.UnitySendMessage("nullapp", "OnAuthCompleted", "0");
            }
        } catch (Exception e) {
            Log.e(TAG, "OnSignedIn failed" + e.getMessage());
            // If sending the result throws, this second send reports "0" so Unity still gets an
            // answer.
            UnityPlayer.UnitySendMessage("nullapp", "OnAuthCompleted", "0");
        }
    }

    public static void send_OnSignedOut() {
        try {
            UnityPlayer.UnitySendMessage("nullapp", "OnSignedOut", "");
        } catch (Exception e) {
            Log.e(TAG, "OnSignedOut failed" + e.getMessage());
        }
    }

    public static void send_ScoreSubmitted(boolean success) {
        try {
            if(success) {
                UnityPlayer.UnitySendMessage("nullapp", "OnScoreSubmitted", "1");
            } else {
                UnityPlayer.UnitySendMessage("nullapp", "OnScoreSubmitted", "0");
            }
        } catch (Exception e) {
            Log.e(TAG, "OnSignedOut failed" + e.getMessage());
            // As in send_OnSignedIn, a send that throws is followed by a second send of "0".
            UnityPlayer.UnitySendMessage("nullapp", "OnScoreSubmitted", "0");
        }
    }

    public static void send_OnLeaderboardClosed() {
        try {
            UnityPlayer.UnitySendMessage("nullapp", "OnLeaderboardClosed", "");
        } catch (Exception e) {
            Log.e(TAG, "OnLeaderboardClosed failed" + e.getMessage());
        }
    }
}
