// Stand-in for MobSDK (a remote service that cannot be had here): it keeps the context it is
// initialised with and records the privacy-policy grant, without which no platform acts.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context context) {
        MobSDK.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    /** Records the grant and calls back on the main looper; it fails before init. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null) {
            main.post(() -> callback.onFailure(new IllegalStateException("MobSDK is not initialised")));
            return;
        }
        policyGranted = granted;
        main.post(() -> callback.onComplete(null));
    }
}
