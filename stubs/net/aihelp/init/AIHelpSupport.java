// Stand-in for the AIHelp support desk (a remote service that cannot be had here): it keeps what
// init is given and writes to Logcat, tag "AIHelpSupport", each screen it would show and each
// update it would send, with the desk's app id and language and every field of the config.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.OperationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

public class AIHelpSupport {
    private static final String TAG = "AIHelpSupport";
    private static Context context;
    private static String appId;
    private static String language;

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        AIHelpSupport.context = context;
        AIHelpSupport.appId = appId;
        AIHelpSupport.language = language;
        Log.d(TAG, "init: appKey=" + appKey + ", domain=" + domain + ", appId=" + appId + ", language=" + language);
    }

    /** Calls back on the main looper once init has run. */
    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(callback::onAIHelpInitialized);
        }
    }

    public static void showAllFAQSections(FaqConfig config) {
        send("showAllFAQSections", config);
    }

    public static void showConversation(ConversationConfig config) {
        send("showConversation", config);
    }

    public static void showOperation(OperationConfig config) {
        send("showOperation", config);
    }

    public static void updateSDKLanguage(String language) {
        AIHelpSupport.language = language;
        Log.d(TAG, "updateSDKLanguage: " + language);
    }

    public static void updateUserInfo(UserConfig config) {
        send("updateUserInfo", config);
    }

    private static void send(String call, Object config) {
        Log.d(TAG, call + " (appId=" + appId + ", language=" + language + "): " + config);
    }
}
