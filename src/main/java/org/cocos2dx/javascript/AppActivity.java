/*
 * Sets up the Facebook SDK and four bridges when the activity is created, then passes lifecycle
 * events, activity results and new intents to the bridges that take them. The Facebook, Google and
 * Mob bridges are singletons fetched through getInstance. The AIHelp bridge is built anew and this
 * class holds no reference to it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it sets up the Facebook, Google, AIHelp and ShareSDK bridges on itself and
 * hands them the lifecycle calls and activity results they take.
 */
public class AppActivity extends Cocos2dxActivity implements OnAIHelpInitializedCallback {
    private static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "AppActivity::onCreate");
        // The Facebook SDK is initialised ahead of every bridge.
        FacebookSdk.sdkInitialize(getApplicationContext());
        HalvaFBManager.getInstance().init(this);
        HalvaGPManager.getInstance().init(this);
        new HalvaAIHelpManager().init(this);
        HalvaSDKMob.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HalvaGPManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HalvaGPManager.getInstance().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the Facebook and Google bridges, whatever its request code.
        // AppActivityTest shows that an unrelated result clears both login flags.
        HalvaFBManager.getInstance().onActivityResult(requestCode, resultCode, data);
        HalvaGPManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HalvaSDKMob.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The Mob bridge is released before super.onDestroy runs, while the other hooks call super
        // first.
        HalvaSDKMob.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onAIHelpInitialized() {
        // Only logs; AppActivityTest looks for this line after startup.
        Log.d(TAG, "AppActivity::onAIHelpInitialized");
    }
}
