/*
 * Checks the Google sign-in bridge. JSLogIn starts the sign-in screen with request code 9001, and
 * the account extras fed back through answer become a GPLoginSuccess call. The tests also cover a
 * cancelled sign-in, sign-out success and failure, and the start and resume hooks. Silent sign-in
 * is checked before and after a second AppActivity starts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HalvaGPManagerTest extends StartedAppTest {
    private void signIn(String photoUrl) {
        HalvaGPManager.JSLogIn();
        answerWithAccount(photoUrl);
    }

    private void answerWithAccount(String photoUrl) {
        // The extras come back as the signed-in account's id, name, email, id token and photo url.
        answer(Activity.RESULT_OK, new Intent().putExtra("id", "g-7").putExtra("displayName", "Bo")
                .putExtra("email", "bo@example.org").putExtra("idToken", "tok").putExtra("photoUrl", photoUrl));
    }

    @Test
    public void signInSendsTheAccountToJs() throws Exception {
        HalvaGPManager.JSLogIn();
        assertTrue(HalvaGPManager.getIsLoing());
        assertEquals(9001, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        answerWithAccount("https://example.org/bo.png");

        assertFalse(HalvaGPManager.getIsLoing());
        JSONObject account = sent("GPLoginSuccess");
        assertEquals("g-7", account.getString("gpId"));
        assertEquals("Bo", account.getString("gpName"));
        assertEquals("bo@example.org", account.getString("gpEmail"));
        assertEquals("tok", account.getString("gpIdToken"));
        assertEquals("https://example.org/bo.png", account.getString("gpHeadUrl"));
    }

    @Test
    public void signInWithoutPhotoOrAccount() throws Exception {
        signIn(null);
        // A null photo url reaches JS as an empty gpHeadUrl rather than null.
        assertEquals("", sent("GPLoginSuccess").getString("gpHeadUrl"));

        HalvaGPManager.JSLogIn();
        answer(Activity.RESULT_CANCELED, null);
        // A cancelled result is reported with status 12501 in both the code and the message text,
        // along with a toast.
        assertEquals("code: 12501, msg: 12501: Sign in cancelled", sent("GPLoginFail").getString("errMsg"));
        assertEquals("google login error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutForgetsTheAccount() throws Exception {
        signIn(null);
        HalvaGPManager.JSLogOut();
        assertEquals("success", sent("GPLogout").getString("msg"));
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void failedSignOutKeepsTheAccount() throws Exception {
        signIn(null);
        // An ApiException with status 7 makes the next signOut fail. The bridge then reports fail
        // and the account stays signed in.
        HalvaGPManager.getInstance().mGoogleSignInClient.setSignOutError(new ApiException(7, "Network error"));
        HalvaGPManager.JSLogOut();
        assertEquals("fail", sent("GPLogout").getString("msg"));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void restartSignsOutAndSilentSignInLogsItsOutcome() {
        List<String> startLogs = logs("HalvaGPManager");
        assertTrue(startLogs.contains("HalvaGPManager::onStart."));
        assertTrue(startLogs.contains("HalvaGPManager::onResume()"));

        signIn(null);
        // Silent sign-in completes asynchronously, so the looper is idled before its log is read.
        HalvaGPManager.getInstance().silentSignIn();
        idle();
        assertTrue(logs("HalvaGPManager").contains("HalvaGPManager::signInSilently(): success"));

        // Setting up a second AppActivity signs the remembered account out, so the next silent
        // sign-in logs failure.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(logs("HalvaGPManager").contains("HalvaGPManager.java::isGPLogin......signOut now....."));
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        HalvaGPManager.getInstance().silentSignIn();
        idle();
        assertTrue(logs("HalvaGPManager").contains("HalvaGPManager::signInSilently(): failure"));
    }
}
