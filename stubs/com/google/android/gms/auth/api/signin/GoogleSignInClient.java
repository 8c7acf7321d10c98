// Stand-in for Google Sign-In's client. The sign-in screen's Intent carries the options; signOut
// forgets the last signed-in account, or fails with the error that a run or test gave through
// setSignOutError; silentSignIn gives the last account or fails with "sign in required".
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static final int SIGN_IN_REQUIRED = 4;

    private final GoogleSignInOptions options;
    private ApiException signOutError;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public void setSignOutError(ApiException signOutError) {
        this.signOutError = signOutError;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("server_client_id", options.serverClientId)
                .putExtra("request_email", options.requestEmail);
    }

    public Task<Void> signOut() {
        if (signOutError != null) {
            return Task.forException(signOutError);
        }
        GoogleSignIn.lastAccount = null;
        return Task.forResult(null);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastAccount;
        return account != null ? Task.forResult(account)
                : Task.<GoogleSignInAccount>forException(new ApiException(SIGN_IN_REQUIRED, "Sign in required"));
    }
}
