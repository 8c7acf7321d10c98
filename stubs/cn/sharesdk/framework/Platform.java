// Stand-in for a ShareSDK platform (a remote service that cannot be had here). showUser authorises
// the account that a run or test gave through setAccount (none: onError; setUserBacksOut: onCancel)
// and fills the PlatformDb with it. share checks what the share type needs (1 text, 2 an existing
// image file, 4 a url) and hands it to the client app as an ACTION_SEND Intent. Listeners are
// called on the main looper; nothing acts before the privacy policy is granted.
package cn.sharesdk.framework;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Platform {
    private static final int ACTION_USER_INFOR = 1;
    private static final int ACTION_SHARE = 2;

    private final String name;
    private final String clientPackage;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private Map<String, String> account;
    private boolean userBacksOut;

    Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
        this.db = new PlatformDb(name);
    }

    /** The account that the user picks on the platform's authorisation screen. */
    public void setAccount(Map<String, String> account) {
        this.account = account;
    }

    public void setUserBacksOut(boolean userBacksOut) {
        this.userBacksOut = userBacksOut;
    }

    public boolean isClientValid() {
        if (clientPackage == null) {
            return true;
        }
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.data.clear();
    }

    /** The stand-in authorises through the same account either way. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String userId) {
        if (!MobSDK.isPolicyGranted()) {
            error(ACTION_USER_INFOR, "privacy policy not granted");
        } else if (userBacksOut) {
            post(() -> listener.onCancel(this, ACTION_USER_INFOR));
        } else if (account == null) {
            error(ACTION_USER_INFOR, "no account authorised on " + name);
        } else {
            db.data.putAll(account);
            HashMap<String, Object> user = new HashMap<>(account);
            post(() -> listener.onComplete(this, ACTION_USER_INFOR, user));
        }
    }

    public void share(ShareParams params) {
        if (!MobSDK.isPolicyGranted()) {
            error(ACTION_SHARE, "privacy policy not granted");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (params.shareType == 1 && params.text != null) {
            send.putExtra(Intent.EXTRA_TEXT, params.text);
        } else if (params.shareType == 2 && params.imagePath != null && new File(params.imagePath).exists()) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.imagePath)));
        } else if (params.shareType == 4 && params.url != null) {
            send.putExtra(Intent.EXTRA_TEXT, params.url);
        } else {
            error(ACTION_SHARE, "share type " + params.shareType + " lacks what it needs");
            return;
        }
        if (params.title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        }
        if (clientPackage != null && isClientValid()) {
            send.setPackage(clientPackage);
        }
        MobSDK.getContext().startActivity(send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        post(() -> listener.onComplete(this, ACTION_SHARE, new HashMap<>()));
    }

    private void error(int action, String message) {
        post(() -> listener.onError(this, action, new IllegalStateException(message)));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class ShareParams {
        private String text;
        private String imagePath;
        private String url;
        private String title;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "ShareParams{shareType=" + shareType + ", text=" + text + ", title=" + title
                    + ", url=" + url + ", imagePath=" + imagePath + "}";
        }
    }
}
