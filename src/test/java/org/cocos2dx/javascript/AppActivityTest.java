/*
 * Checks that starting AppActivity through StartedAppTest brings up every bridge, and that a
 * result for an unrelated request reaches both login bridges without any script reaching JS.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Test;

public class AppActivityTest extends StartedAppTest {
    @Test
    public void startSetsUpEveryManagerAndForwardsResults() {
        assertTrue(logs("AppActivity").contains("AppActivity::onAIHelpInitialized"));
        assertNotNull(HalvaGPManager.getInstance().mGoogleSignInClient);
        // Startup must leave exactly one observer on each of the two image stores, so registering
        // twice fails here.
        assertEquals(1, shadowOf(activity.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.INTERNAL_CONTENT_URI).size());
        assertEquals(1, shadowOf(activity.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());

        HalvaFBManager.JSFBLogin();
        HalvaGPManager.JSLogIn();
        // Request code 7 and action "other" belong to neither bridge, yet both login flags raised
        // just above must come down with no script sent.
        activity.startActivityForResult(new Intent("other"), 7);
        shadowOf(activity).receiveResult(new Intent("other"), Activity.RESULT_OK, null);
        assertFalse(HalvaFBManager.getIsLogin());
        assertFalse(HalvaGPManager.getIsLoing());
        assertTrue(scripts().isEmpty());
    }
}
