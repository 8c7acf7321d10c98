package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity as Android does and reads what reaches JS through the Cocos bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedAppTest {
    protected AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static List<String> scripts() {
        idle();
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** The argument of the one call of window.name that reached JS since the last look; Logcat is cleared after. */
    protected static JSONObject sent(String name) throws Exception {
        String call = null;
        for (String script : scripts()) {
            if (script.startsWith("window." + name + "(")) {
                assertTrue("more than one " + name, call == null);
                call = script;
            }
        }
        assertTrue("no " + name + " in " + scripts(), call != null);
        ShadowLog.clear();
        return new JSONObject(call.substring(name.length() + 8, call.length() - 2));
    }

    /** Feeds the result of the screen that was started last back to AppActivity. */
    protected Intent answer(int resultCode, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
        return started;
    }
}
