// Stand-in for ShareSDK's per-platform account store: the authorised account's fields under the
// keys "userID", "nickname", "icon", "gender" and "token"; exportData gives them as JSON.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlatformDb {
    private final String platformName;
    final Map<String, String> data = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }
}
