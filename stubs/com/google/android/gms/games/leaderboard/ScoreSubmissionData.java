// Stand-in for the answer to a leaderboard score submission.
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
}
