// Stand-in for a Google sign-in result: success when the screen answered with an id and a name.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private GoogleSignInAccount account;
    private final Status status;

    /**
     * Built from the Intent's id and name extras, where Google sign-in's constructor takes an
     * account and a Status.
     */
    public GoogleSignInResult(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        String name = data == null ? null : data.getStringExtra("name");
        if (id != null && name != null) {
            account = new GoogleSignInAccount(id, name);
            GoogleSignIn.lastAccount = account;
            status = new Status(null);
        } else {
            status = new Status("The sign-in was cancelled");
        }
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
