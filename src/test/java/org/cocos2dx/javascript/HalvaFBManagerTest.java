/*
 * Checks the Facebook bridge's login and share flows. Each JS entry point starts a screen, answer
 * feeds a result back, and sent reads the one window callback the bridge wrote. The isLogin flag
 * is up while a screen is open. It comes down once that screen's result arrives, or when the share
 * input is rejected.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HalvaFBManagerTest extends StartedAppTest {
    /**
     * Profile JSON the login screen hands back; its nested picture.data.url becomes fbHeadUrl.
     */
    private static final String PROFILE = "{\"id\":\"1001\",\"name\":\"Ann\",\"email\":\"ann@example.org\","
            + "\"gender\":\"female\",\"picture\":{\"data\":{\"url\":\"https://example.org/ann.png\"}}}";

    @Test
    public void loginSendsTheProfileToJs() throws Exception {
        HalvaFBManager.JSFBLogin();
        assertTrue(HalvaFBManager.getIsLogin());

        // answer returns the Intent the bridge started, so its action can still be checked after
        // the result is delivered.
        Intent screen = answer(Activity.RESULT_OK, new Intent().putExtra("access_token", "t1").putExtra("profile", PROFILE));

        assertEquals("com.facebook.LOGIN", screen.getAction());
        assertFalse(HalvaFBManager.getIsLogin());
        JSONObject user = sent("FBLoginSuccess");
        assertEquals("1001", user.getString("fbId"));
        assertEquals("Ann", user.getString("fbName"));
        assertEquals("ann@example.org", user.getString("fbEmail"));
        assertEquals("https://example.org/ann.png", user.getString("fbHeadUrl"));
    }

    @Test
    public void cancelledAndFailedLoginsReportWhy() throws Exception {
        HalvaFBManager.JSFBLogin();
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("cancel", sent("FBLoginFail").getString("errMsg"));
        assertEquals("facebook login cancel!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        HalvaFBManager.JSFBLogin();
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "network"));
        assertEquals("error", sent("FBLoginFail").getString("errMsg"));
        // The toasts were reset just before, so the failed login alone accounts for both toasts
        // counted here.
        assertEquals(2, ShadowToast.shownToastCount());

        // The login succeeds but the profile request fails.
        HalvaFBManager.JSFBLogin();
        answer(Activity.RESULT_OK, new Intent().putExtra("access_token", "t1"));
        assertEquals("error", sent("FBLoginFail").getString("errMsg"));
    }

    @Test
    public void linkShareReportsSuccess() throws Exception {
        // With shareType 0, the title becomes the quote and shareUrl becomes content_url, as the
        // assertions below check.
        HalvaFBManager.JSFBShare("{\"shareType\":0,\"title\":\"Join me\",\"shareUrl\":\"https://example.org/g\",\"imgPath\":\"\"}");
        // The flag rises for sharing too, not only for login.
        assertTrue(HalvaFBManager.getIsLogin());

        Intent screen = answer(Activity.RESULT_OK, new Intent());

        assertEquals("https://example.org/g", screen.getStringExtra("content_url"));
        assertEquals("Join me", screen.getStringExtra("quote"));
        assertEquals("success", sent("FBShareResult").getString("result"));
    }

    @Test
    public void photoShareReportsCancelAndError() throws Exception {
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4x4 PNG is written so the photo share finds a decodable file at imgPath.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String json = "{\"shareType\":1,\"title\":\"\",\"shareUrl\":\"\",\"imgPath\":\"" + image + "\"}";

        HalvaFBManager.JSFBShare(json);
        Intent screen = answer(Activity.RESULT_CANCELED, null);
        // With shareType 1, the image is loaded into a single Bitmap in the photos extra.
        assertEquals(1, screen.getParcelableArrayListExtra("photos", Bitmap.class).size());
        assertEquals("cancel", sent("FBShareResult").getString("result"));

        HalvaFBManager.JSFBShare(json);
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "upload failed"));
        assertEquals("error", sent("FBShareResult").getString("result"));
    }

    @Test
    public void shareWithBadInputStartsNoScreen() throws Exception {
        // Neither malformed JSON nor JSON lacking imgPath raises the flag or sends a callback.
        HalvaFBManager.JSFBShare("{\"shareType\":0,");
        assertFalse(HalvaFBManager.getIsLogin());
        HalvaFBManager.JSFBShare("{\"shareType\":0,\"title\":\"t\",\"shareUrl\":\"https://example.org\"}");
        assertFalse(HalvaFBManager.getIsLogin());
        assertTrue(scripts().isEmpty());

        // A missing image file starts no screen but, unlike the bad input above, still reports
        // error to JS.
        HalvaFBManager.JSFBShare("{\"shareType\":1,\"title\":\"\",\"shareUrl\":\"\",\"imgPath\":\"/no/such.png\"}");
        assertFalse(HalvaFBManager.getIsLogin());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("error", sent("FBShareResult").getString("result"));
    }
}
