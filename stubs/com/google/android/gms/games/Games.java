// Stand-in for Play Games: the player is the signed-in account, and each call fails without one.
// The leaderboard screen is an Intent carrying the leaderboard's id.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

public class Games {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(account);
    }

    public static class PlayersClient {
        private final GoogleSignInAccount account;

        PlayersClient(GoogleSignInAccount account) {
            this.account = account;
        }

        public Task<Player> getCurrentPlayer() {
            if (account == null) {
                return new Task<>(false, null);
            }
            return new Task<>(true, new Player(account));
        }
    }

    public static class LeaderboardsClient {
        private final GoogleSignInAccount account;

        LeaderboardsClient(GoogleSignInAccount account) {
            this.account = account;
        }

        /**
         * The leaderboard id and score are ignored here, unlike Play Games, which submits them to
         * that leaderboard.
         */
        public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
            if (account == null) {
                return new Task<>(false, null);
            }
            return new Task<>(true, new ScoreSubmissionData());
        }

        public Task<Intent> getLeaderboardIntent(String leaderboardId) {
            if (account == null) {
                return new Task<>(false, null);
            }
            return new Task<>(true, new Intent(ACTION_SHOW_LEADERBOARD).putExtra("id", leaderboardId));
        }
    }
}
