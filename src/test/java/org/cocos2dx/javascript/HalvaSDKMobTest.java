/*
 * Checks the ShareSDK and MobSDK bridge: client detection, login, sharing by platform, system
 * sharing and MobLink params. Results reach JS as window callbacks read through sent. The share
 * methods also return a status: 0 when the share went ahead, 1 or -1 when it was refused.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HalvaSDKMobTest extends StartedAppTest {
    private static final String SHARE = "{\"text\":\"Play\",\"title\":\"T\",\"imagePath\":\"\",\"url\":\"https://example.org/i\"}";

    private void installClient(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * ShareSDK.getPlatform hands back the same cached Platform on every call, so both the account
     * and the backing-out flag are reset here. Without the reset, a setting from an earlier call
     * would carry over.
     */
    private static Platform facebookUser(String gender) {
        Platform platform = ShareSDK.getPlatform("Facebook");
        Map<String, String> account = new HashMap<>();
        account.put("userID", "fb-1");
        account.put("nickname", "Cy");
        account.put("icon", "https://example.org/cy.png");
        account.put("gender", gender);
        account.put("token", "tk");
        platform.setAccount(account);
        platform.setUserBacksOut(false);
        return platform;
    }

    /** The Intent that the last share started, taken out of the system chooser if it went there. */
    private Intent sharedIntent(boolean chooser) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(chooser ? Intent.ACTION_CHOOSER : Intent.ACTION_SEND, started.getAction());
        // The chooser wraps the actual send Intent in EXTRA_INTENT.
        return chooser ? started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : started;
    }

    private static String shareResult() throws Exception {
        return sent("FBShareResult").getString("result");
    }

    @Test
    public void startInitialisesMobAndTakesNewIntents() {
        assertSame(activity, MobSDK.getContext());
        // Startup must have submitted the privacy-policy grant and logged its success.
        assertTrue(logs("HalvaSDKMob").contains("隐私协议授权结果提交：成功"));
        // newIntent on a second started activity must reach the Mob bridge's onNewIntent.
        Robolectric.buildActivity(AppActivity.class).setup().newIntent(new Intent("link"));
        assertTrue(logs("HalvaSDKMob").contains("onNewIntent"));
    }

    @Test
    public void isInstalledAsksForTheClientApp() {
        // Whatsapp counts as installed only after its client package is. Email needs no client,
        // and an unknown name gives false.
        assertFalse(HalvaSDKMob.isInstalled("Whatsapp"));
        installClient("com.whatsapp");
        assertTrue(HalvaSDKMob.isInstalled("Whatsapp"));
        assertTrue(HalvaSDKMob.isInstalled("Email"));
        assertFalse(HalvaSDKMob.isInstalled("Nope"));
    }

    @Test
    public void loginSendsTheAuthorisedUser() throws Exception {
        Platform platform = facebookUser("f");
        assertTrue(HalvaSDKMob.login("Facebook"));

        JSONObject user = sent("SDKLoginSuccess");
        assertEquals(0, user.getInt("ret"));
        assertEquals("Facebook", user.getString("platformType"));
        assertEquals("fb-1", user.getString("uid"));
        assertEquals("Cy", user.getString("nickname"));
        assertEquals("https://example.org/cy.png", user.getString("icon"));
        // Gender "f" arrives as 1; loginOutcomes shows "m" as 0 and a missing gender as 2.
        assertEquals(1, user.getInt("gender"));
        assertEquals("tk", new JSONObject(user.getString("rawData")).getString("token"));
        // Login leaves the authorised user id in the platform's db.
        assertEquals("fb-1", platform.getDb().getUserId());
    }

    @Test
    public void loginOutcomes() throws Exception {
        facebookUser("m");
        HalvaSDKMob.login("Facebook");
        assertEquals(0, sent("SDKLoginSuccess").getInt("gender"));
        facebookUser(null);
        HalvaSDKMob.login("Facebook");
        assertEquals(2, sent("SDKLoginSuccess").getInt("gender"));

        // With no account the login fails with ret -1; backing out gives SDKLoginCancel with ret
        // 1.
        facebookUser("m").setAccount(null);
        HalvaSDKMob.login("Facebook");
        assertEquals(-1, sent("SDKLoginFail").getInt("ret"));
        facebookUser("m").setUserBacksOut(true);
        HalvaSDKMob.login("Facebook");
        assertEquals(1, sent("SDKLoginCancel").getInt("ret"));

        // An unknown platform returns false and nothing reaches JS.
        assertFalse(HalvaSDKMob.login("Nope"));
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void platformShareSendsTheUrlAsText() throws Exception {
        installClient("com.whatsapp");
        // With Whatsapp installed, the send Intent goes straight to its package with the url as
        // text, with no chooser.
        assertEquals(0, HalvaSDKMob.share("Whatsapp", 4, 1, SHARE));
        Intent send = sharedIntent(false);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("https://example.org/i", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("success", shareResult());
    }

    @Test
    public void shareRoutesEachPlatform() throws Exception {
        // These routes go through the system chooser and send only the url.
        for (String platform : new String[] {"Any", "FacebookMessenger", "LinkedIn", "Line"}) {
            assertEquals(0, HalvaSDKMob.share(platform, 2, 0, SHARE));
            assertEquals(platform, "https://example.org/i", sharedIntent(true).getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("success", shareResult());
        }
        // Email and ShortMessage skip the chooser and send the text and the url on two lines.
        for (String platform : new String[] {"Email", "ShortMessage"}) {
            assertEquals(0, HalvaSDKMob.share(platform, 4, 1, SHARE));
            assertEquals(platform, "Play\nhttps://example.org/i", sharedIntent(false).getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("success", shareResult());
        }
        // Telegram with these arguments starts nothing and reports error, although share still
        // returns 0.
        assertEquals(0, HalvaSDKMob.share("Telegram", 2, 0, SHARE));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("error", shareResult());
    }

    @Test
    public void shareRefusals() {
        // Telegram with these arguments returns 1. An unknown platform, malformed JSON, and JSON
        // lacking title and imagePath each return -1. None of them starts a screen or sends a
        // callback.
        assertEquals(1, HalvaSDKMob.share("Telegram", 4, 1, SHARE));
        assertEquals(-1, HalvaSDKMob.share("Nope", 4, 0, SHARE));
        assertEquals(-1, HalvaSDKMob.share("Any", 4, 0, "{"));
        assertEquals(-1, HalvaSDKMob.share("Telegram", 4, 0, "{\"text\":\"Play\",\"url\":\"u\"}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void systemShareSendsTextOrUrl() throws Exception {
        // The second argument picks the field: 1 sends the text and 4 the url, both through the
        // chooser.
        assertEquals(0, HalvaSDKMob.shareSys(new JSONObject(SHARE), 1));
        assertEquals("Play", sharedIntent(true).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("success", shareResult());
        assertEquals(0, HalvaSDKMob.shareSys(new JSONObject(SHARE), 4));
        assertEquals("https://example.org/i", sharedIntent(true).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("success", shareResult());

        // JSON with only text fails even for type 1, returning -1 with a toast and an error
        // callback.
        assertEquals(-1, HalvaSDKMob.shareSys(new JSONObject("{\"text\":\"Play\"}"), 1));
        assertEquals("share failed!", ShadowToast.getTextOfLatestToast());
        assertEquals("error", shareResult());
    }

    @Test
    public void mobLinkParamsAreReadAndCleared() {
        // getMobLinkParams returns the public static field, and cleaning leaves an empty string
        // rather than null.
        HalvaSDKMob.MobLinkRevParams = "{\"room\":\"42\"}";
        assertEquals("{\"room\":\"42\"}", HalvaSDKMob.getMobLinkParams());
        HalvaSDKMob.cleanMobLinkParams();
        assertEquals("", HalvaSDKMob.getMobLinkParams());
    }
}
