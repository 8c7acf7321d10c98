// Stand-in for ShareSDK's platform registry: one Platform for each platform the app uses, with
// the package of its client app (Email and ShortMessage need none); null for any other name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, String> CLIENTS = new HashMap<>();
    private static final Map<String, Platform> platforms = new HashMap<>();

    static {
        CLIENTS.put("Facebook", "com.facebook.katana");
        CLIENTS.put("FacebookMessenger", "com.facebook.orca");
        CLIENTS.put("Whatsapp", "com.whatsapp");
        CLIENTS.put("Line", "jp.naver.line.android");
        CLIENTS.put("Telegram", "org.telegram.messenger");
        CLIENTS.put("LinkedIn", "com.linkedin.android");
        CLIENTS.put("Email", null);
        CLIENTS.put("ShortMessage", null);
    }

    public static Platform getPlatform(String name) {
        if (!CLIENTS.containsKey(name)) {
            return null;
        }
        return platforms.computeIfAbsent(name, n -> new Platform(n, CLIENTS.get(n)));
    }
}
