/*
 * Connects the Cocos JavaScript layer to the Facebook SDK for login and sharing, and reports each
 * outcome back to script. JS calls the static JSFBLogin or JSFBShare, which start an SDK login or
 * open the share dialog. init must run first: it stores the activity, creates the callback manager
 * shared by the login and share callbacks, and builds the dialog. The activity must pass its
 * results to onActivityResult so the SDK can dispatch them. Callbacks answer through
 * window.FBLoginSuccess, window.FBLoginFail or window.FBShareResult, which are evaluated on the GL
 * thread. Other helpers print fixed strings, return the current date, run empty loops or throw.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one lazily made instance from getInstance, but the activity, dialog and login flag are
 * static. So init and onActivityResult must run on that same instance, because only it holds the
 * callback manager.
 */
public class HalvaFBManager {
    /**
     * Prints one fixed line made by joining a literal with two digit strings. The args parameter
     * is ignored.
     */
    public static void printFillerA(String[] args) {
        System.out.println("dswwzozflhrpkyzsiiviuhuqomyvfdgzmbmddxttempooopkuvpbnwmbwpfnepbagmhvmegbjybhqupycuhggvbqaxvzhmzovqsen" + "6871547" + "3792");
    }

    public static void printFillerB(String[] args) {
        System.out.println("ffycmiyvlwlavbyrgrztjemdyrvcjapqjvxjlnioeipxeiubomatjatilxlkiatfvovrvcuyxuegoglmwpqrnycrxcxkhsyhbarlm" + "8690" + "5344230");

    }

    /**
     * Always throws. The checked Exception made inside is caught at once and rethrown wrapped in a
     * RuntimeException, so callers see an unchecked exception whose cause is a bare Exception.
     */
    void throwAndWrap() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printFillerC(String[] args) {
        System.out.println("ohmiwjhnwwfcehaewzdlzqgqzkywenjhsippevjhhjkyjloeqdcehjieonwyzviktuxwkqsblsfrvuxpnwxuujmhcbsquxibhzoks" + "8064709" + "1462");

    }

    /**
     * Each call returns a new Date set to the moment of the call.
     */
    Date getCurrentDateA() {
        Date today = new Date();
        return today;
    }

    public static void printFillerD(String[] args) {
        System.out.println("emihqyzhzezzaasvmbrajkxuwwiixskwvjywpxumirfdrilojqstiarbzhyzqrdbweeahwsawhgcasfvxeznjdlmkblmswovakmbr" + "9024" + "4254327");

    }

    Date getCurrentDateB() {
        Date today = new Date();
        return today;
    }

    /**
     * The loop body is empty, so the method only counts to 64 and returns.
     */
    void busyWait64() {
        for (int i = 0; i < 64; i++) ;
    }

    public static void printFillerE(String[] args) {
        System.out.println("kgrkkdsjwkrcanbcjwuksesfgzpzdefmsmigbgmpsnamyhqakjyvkoiqfpgynsweqpviswtzwnbefpdyyjfowzejxyntjmfzporlf" + "3607" + "0719034");

    }

    void throwAndWrapChecked() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateC() {
        Date today = new Date();
        return today;
    }

    /**
     * Reads the clock twice. The first branch runs only if the second read is earlier than the
     * first, which happens when the system clock moves back between the reads. Otherwise a third
     * read picks one of two messages, depending on whether the millisecond has changed since
     * startTime.
     */
    void printTimedMessage1() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("ojzcofgukeweeenjlgmzfjbqljhuyehwljuvipxxqplcbmsqfjwrllomwxfzbvvbazfordlixasepsszpswiiyxagvzdgaasickua" + "4" + "9539671507");
        } else {
            long endTime = System.currentTimeMillis();

            if (endTime == startTime) {
                System.out.println("xprgomxiwiriibdmqkkurqlznslirosjmsveotoalsovrqtemdidbxtaqlqepfonjqdiapdbrfxevciwtzxpigzvvqyqhgghjkkde" + "9" + "0570452682");

            } else {
                System.out.println("ekdkzcdwddapplnvdqmiimlfawplaysgcqofhxttspmpppdphbccgkfgpjtyyocssvdnnxhgxfhdnrsdgwjebrbqpymoivdidztnj" + "6" + "2495012399");
            }
        }
    }

    void busyWait46() {
        for (int i = 0; i < 46; i++) ;
    }

    Date getCurrentDateD() {
        Date today = new Date();
        return today;
    }

    void printTimedMessage2() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("uksmwokvytktqknueatzbpabojrkdkxgkqcyzpoxjotdlhvrjahyzmnfjijxemdqjgjokfcapsdnbapgfzetiniyjdhxnaxcpqxgl" + "0526" + "9490749");
        } else {
            long endTime = System.currentTimeMillis();

            if (endTime == startTime) {
                System.out.println("nibvveizzulhuwobvmnrmvbiifelxbwnbkkuxlcwmuobccbupvfxargbutqvjdlubvzrolazwbodrwgcfdxpymowfwxxptkuybjut" + "7212957" + "6931");

            } else {
                System.out.println("wmkckxsihqjfponkdqcxkdzcrbizbhkdszemajtmphfhswqkutmcppzxnshcgsknjgfxzugvfigtycbnitddezecmqgfkopglnwxj" + "0308" + "3553715");
            }
        }
    }

    void busyWait30() {
        for (int i = 0; i < 30; i++) ;
    }

    void printTimedMessage3() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("qfruuejpxjrglvcfyybsszxybythmgwtpavodwcbprnmlfuxrntplamgxhtperkcmzwumqytxjizqvhmamrhcegpiyjzubepegmcp" + "8317" + "4173501");
        } else {
            long endTime = System.currentTimeMillis();

            if (endTime == startTime) {
                System.out.println("lkljecgkgvgjvlarqntgqgyatheechyoevnkypwbsdtmkjshzasfmdxzboixksaszkicfanlwuyabveswnbzlamfmppowvztxgxoc" + "5281" + "8139843");

            } else {
                System.out.println("rsyxamuzcvjgjencjvpcqilhkcitooojbneyabenzlhtwrijnhwlxatqyvxkyoxouaxcpzkhdvxlcdrxweclqgrlotlcklnwyhbws" + "1186" + "3747509");
            }
        }
    }

    void printTimedMessage4() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("mxsvqrlmkroinrugwbribwdulgwhkqbyvnwtnxychyphzohiynyawtywwjjgvofykbnexmbrbohenwtqmnqqeestfwlfsptlvetuu" + "5616" + "1206758");
        } else {
            long endTime = System.currentTimeMillis();

            if (endTime == startTime) {
                System.out.println("nqhifkioformlfkqrzmswsrbqfvyndehahgalhqclnclkwcbpddrwvkyarmqhslmjoznjmczrpanwgzpzdkhwcglukiachqtgcvzf" + "8358" + "3617331");

            } else {
                System.out.println("muoyofdwojmgnqqfdfhajlgdfzdxdewhptmhfgohzllxnaypzkrhkvhavgpzzdlujxwehdalwlloixvlihjheffnbbdltxsjuhqjq" + "2450" + "8798143");
            }
        }
    }

    void busyWait45() {
        for (int i = 0; i < 45; i++) ;
    }

    void busyWait4() {
        for (int i = 0; i < 4; i++) ;
    }

    /**
     * Log tag used by every Log.d call here.
     */
    private static final String TAG = "HalvaFBManager";

    /**
     * Stays null until init sets it. JSFBLogin passes it to the LoginManager, so login requires
     * init first.
     */
    private static AppActivity _appActivity = null;
    /**
     * Built in init; doShareLink and doSharePhoto call show on it, so any share call needs init to
     * have run first.
     */
    private static ShareDialog _fbShareDlg = null;
    /**
     * Receives activity results in onActivityResult and routes them to the login and share
     * callbacks registered in init.
     */
    private CallbackManager _fbCallback;
    private static HalvaFBManager mInstance = null;
    /**
     * Set true when a login or share starts. Cleared in onActivityResult, on bad share JSON, or
     * when the share image file is missing. getIsLogin exposes it.
     */
    private static boolean isLogining = false;

    public void init(AppActivity appActivity) {
        Log.d(TAG, "HalvaFBManager::..........init......");

        _appActivity = appActivity;
        // One callback manager serves both the LoginManager and the share dialog, so a single
        // onActivityResult forward reaches whichever flow is active.
        _fbCallback = CallbackManager.Factory.create();

        // Registered on the global LoginManager, so it handles every login started through it,
        // including JSFBLogin.
        LoginManager.getInstance().registerCallback(_fbCallback, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // A null token leads to neither a profile request nor any JS callback.
                if (accessToken != null) {
                    getFBLoginInfo(accessToken);
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(FacebookSdk.getApplicationContext(), "facebook login cancel!", Toast.LENGTH_SHORT).show();

                // Cancel sends {"errMsg":"cancel"}, so the script run is
                // window.FBLoginFail({"errMsg":"cancel"});.
                Map<String,String> loginMap = new HashMap<String,String>();

                loginMap.put("errMsg", "cancel");

                JSONObject jsObj = new JSONObject(loginMap);
                String jsCallValue = jsObj.toString();
                String jsCallStr = "window.FBLoginFail(" + jsCallValue + ");";
                evalString(jsCallStr);
            }

            @Override
            public void onError(FacebookException exception) {
                // Two toasts appear: a fixed message, then the exception text.
                Toast.makeText(FacebookSdk.getApplicationContext(), "facebook login error!", Toast.LENGTH_SHORT).show();
                Toast.makeText(FacebookSdk.getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();

                Map<String,String> loginMap = new HashMap<String,String>();

                loginMap.put("errMsg", "error");

                JSONObject jsObj = new JSONObject(loginMap);
                String jsCallValue = jsObj.toString();
                String jsCallStr = "window.FBLoginFail(" + jsCallValue + ");";
                evalString(jsCallStr);
            }
        });

        // The dialog is tied to this activity, and its share callback uses the same manager as
        // login.
        _fbShareDlg = new ShareDialog(_appActivity);
        _fbShareDlg.registerCallback(_fbCallback, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d(TAG, "Facebook share success!");
                Toast.makeText(FacebookSdk.getApplicationContext(), "facebook share success!", Toast.LENGTH_SHORT).show();

                shareResult("success");
            }

            @Override
            public void onCancel() {
                Toast.makeText(FacebookSdk.getApplicationContext(), "facebook share cancel!", Toast.LENGTH_SHORT).show();

                shareResult("cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "facebook share error: " + exception.toString(), Toast.LENGTH_SHORT).show();

                shareResult("error");
            }
        });
    }

    /**
     * Makes the instance on the first call and returns it on every later call.
     */
    public static HalvaFBManager getInstance() {
        if (mInstance == null) {
            mInstance = new HalvaFBManager();
        }

        return mInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before forwarding, whatever the request code, so any activity result ends the
        // in-progress state.
        isLogining = false;

        Log.d(TAG, "HalvaFBManager::onActivityResult: isLogining = " + isLogining);
        Log.d(TAG, "HalvaFBManager::onActivityResult: requestCode = " + requestCode);
        Log.d(TAG, "HalvaFBManager::onActivityResult: resultCode = " + resultCode);
        Log.d(TAG, "HalvaFBManager::onActivityResult: data = " + data);

        // The SDK matches the request code and calls the login or share callback registered in
        // init.
        _fbCallback.onActivityResult(requestCode, resultCode, data);
    }

    public static void JSFBLogin() {
        Log.d(TAG, "Java层调用Facebook登录......");

        isLogining = true;
        // Asks only for public_profile. The result arrives later through onActivityResult and the
        // LoginManager callback.
        LoginManager.getInstance().logInWithReadPermissions(_appActivity, Arrays.asList("public_profile"));
    }

    public void getFBLoginInfo(AccessToken accessToken) {
        // Asynchronous /me request; onCompleted runs after executeAsync, not inside
        // getFBLoginInfo.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null object means the Graph request failed. In that case JS gets FBLoginFail.
                if (null != object) {
                    // optString is used so that a missing field does not throw; email and gender
                    // are not part of public_profile.
                    String id = object.optString("id");
                    String name = object.optString("name");
                    String gender = object.optString("gender");
                    String email = object.optString("email");

                    // The avatar URL is nested as picture.data.url in the response.
                    JSONObject pictureObject = object.optJSONObject("picture");
                    JSONObject pictureData = pictureObject.optJSONObject("data");

                    String picture = pictureData.optString("url");

                    // Gender is logged but not sent to JS.
                    Log.d(TAG, "facebook Info: id: " + id + ", name: " + name + ", gender: " + gender);
                    Log.d(TAG, "facebook Info: email: " + email);
                    Log.d(TAG, "facebook Info: photo url: " + picture);

                    // Example payload: {"fbId":…, "fbName":…, "fbEmail":…, "fbHeadUrl":…} passed
                    // as the argument to window.FBLoginSuccess.
                    Map<String,String> loginMap = new HashMap<String,String>();

                    loginMap.put("fbId", id);
                    loginMap.put("fbName", name);
                    loginMap.put("fbEmail", email);
                    loginMap.put("fbHeadUrl", picture);

                    JSONObject jsObj = new JSONObject(loginMap);
                    String jsCallValue = jsObj.toString();
                    String jsCallStr = "window.FBLoginSuccess(" + jsCallValue + ");";
                    evalString(jsCallStr);
                } else {
                    Map<String,String> loginMap = new HashMap<String,String>();

                    loginMap.put("errMsg", "error");

                    JSONObject jsObj = new JSONObject(loginMap);
                    evalString("window.FBLoginFail(" + jsObj.toString() + ");");
                }
            }
        });

        // 设置要查询的根级字段。
        Bundle parameters = new Bundle();
        // Comma-separated Graph fields, matching the keys read in onCompleted.
        parameters.putString("fields", "id,name,gender,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Queues the script onto the Cocos GL thread and runs it there through the JS bridge, not on
     * the thread that produced the result.
     */
    private void evalString(final String script) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static boolean getIsLogin() {
        return isLogining;
    }

    /**
     * Expects JSON with shareType, title, shareUrl and imgPath. Any missing key makes get* throw
     * JSONException, which clears the flag and sends no JS callback.
     */
    public static void JSFBShare(String jsonStr) {
        Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享启动");

        try {
            // The same flag used for login marks a share in progress.
            isLogining = true;
            JSONObject params = new JSONObject(jsonStr);
            int shareType = params.getInt("shareType");
            String title = params.getString("title");
            String url = params.getString("shareUrl");
            String imgPath = params.getString("imgPath");

            // Type 0 shares a link with the title as quote. A shareType other than 0 or 1 shows
            // nothing and leaves the flag set.
            if (shareType == 0) { // 分享连接
                Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享url.....0");

                // If the dialog cannot show link content, nothing is shown and JS gets no result.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(url))
                            .setQuote(title)
                            .build();

                    Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享url......1");

                    doShareLink(linkContent);
                }
            } else if (shareType == 1) {
                Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享photo......2");

                // Type 1 shares a local image file given by imgPath.
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享启动......3");

                    File file = new File(imgPath);
                    // A missing image file clears the flag and reports an error to JS.
                    if (!file.exists()) {
                        isLogining = false;
                        // Goes through getInstance because this static method needs the instance
                        // method shareResult.
                        HalvaFBManager.getInstance().shareResult("error");
                        return;
                    }

                    Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享启动......4");

                    // The whole file is decoded into one Bitmap for the photo share.
                    Bitmap image = BitmapFactory.decodeFile(imgPath);

                    SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();

                    Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享启动......5");

                    // The share content holds just this one photo.
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

                    doSharePhoto(content);

                    Log.d(TAG, "HalvaFBManager::JSFBShare.......facebook分享启动......6");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            isLogining = false;
        }
    }

    /**
     * Shows the dialog made by init, which holds the share callbacks.
     */
    public static void doShareLink(ShareLinkContent content) {
        _fbShareDlg.show(content);
    }

    public static void doSharePhoto(SharePhotoContent content) {
        Log.d(TAG, "HalvaFBManager::doSharePhoto.......facebook分享启动......");
        // Same dialog as link sharing, so photo results reach the same share callback.
        _fbShareDlg.show(content);
    }

    /**
     * result is "success", "cancel" or "error". For example, "cancel" becomes
     * window.FBShareResult({"result":"cancel"});.
     */
    private void shareResult(String result) {
        //分享结果
        Map<String,String> shareMap = new HashMap<String,String>();

        shareMap.put("result", result);

        JSONObject jsObj = new JSONObject(shareMap);
        String jsCallValue = jsObj.toString();
        String jsCallStr = "window.FBShareResult(" + jsCallValue + ");";
        Log.d(TAG, "FB分享结果回调：" + jsCallStr);

        // Like the login callbacks, this is delivered through evalString on the GL thread.
        evalString(jsCallStr);
    }

}
