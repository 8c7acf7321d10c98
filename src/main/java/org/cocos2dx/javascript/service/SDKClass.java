package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the SDK bridges that AppActivity drives through its lifecycle. Each hook does nothing
 * here; a bridge overrides the ones it needs.
 */
public class SDKClass {
    public void init(Context context) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
    }
}
