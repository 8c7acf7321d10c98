/*
 * Bridges a Cocos2d-x JavaScript game to MobSDK/ShareSDK login and sharing. JavaScript calls the
 * static methods, and results go back as a `window.*(json)` script that evalString runs on the GL
 * thread. login and share attach a PlatformActionListener before starting the platform action, so
 * their outcomes arrive later, after the method has already returned. Some platform and share-type
 * combinations skip ShareSDK and use shareSys, which opens the Android chooser with an ACTION_SEND
 * intent. init starts MobSDK, submits the privacy grant and registers two media-store observers,
 * which onDestroy unregisters. The remaining package-private helpers print fixed strings, run
 * empty loops, throw wrapped exceptions or return the current Date.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.facebook.FacebookSdk;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import java.io.PrintStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Static methods form the JavaScript-facing API, while init, onNewIntent and onDestroy override
 * the SDKClass lifecycle hooks.
 */
public class HalvaSDKMob extends SDKClass {

    private static String REG_ID = "";
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static HalvaSDKMob mInstance;
    private static String TAG = "HalvaSDKMob";
    /**
     * Both observers are created and registered by startScreenCapListen and unregistered in
     * onDestroy, so they stay non-null only after init has run.
     */
    private MediaObserver internalObserver;
    private MediaObserver externalObserver;
    /**
     * Public static string exposed to JavaScript through getMobLinkParams; cleanMobLinkParams sets
     * it back to empty.
     */
    public static String MobLinkRevParams="";

    /**
     * Resets the stored link parameters, so the next getMobLinkParams call returns an empty string
     * instead of the previous value.
     */
    public static void cleanMobLinkParams(){
        Log.e("ShareSDK", "In cleanMobLinkParams");
        MobLinkRevParams = "";
    }

    /**
     * Creates the instance lazily on the first call, with no locking around the null check.
     */
    public static HalvaSDKMob getInstance() {
        if (mInstance == null)
            mInstance = new HalvaSDKMob();
        return mInstance;
    }

    /**
     * Reads the field once into a local so that the logged value and the returned value are the
     * same string.
     */
    public static String getMobLinkParams() {
        String invitResult = MobLinkRevParams;
        Log.e("ShareSDK", "In getMobLinkParams");
        Log.d(TAG, "getMobLinkParams: "+ invitResult);
        return invitResult;
    }

    /**
     * Returns false when ShareSDK has no platform registered under the name. Otherwise it returns
     * the platform's own check of whether its client app is usable.
     */
    public static boolean isInstalled(String platformName) {
        final Platform plat = ShareSDK.getPlatform(platformName);
        if (plat == null) {
            return false;
        }
        return plat.isClientValid();
    }

    /**
     * Results from SDK callbacks may arrive on other threads, so the script is posted to the GL
     * thread where the JavaScript engine runs. The call returns before the script has executed.
     */
    private static void evalString(final String script) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Returns false only for an unknown platform name. A true result only means the login has
     * started, and the outcome reaches JavaScript through SDKLoginSuccess, SDKLoginFail or
     * SDKLoginCancel.
     */
    public static boolean login(final String platformName) {
        final Platform plat = ShareSDK.getPlatform(platformName);
        if (plat == null) {
            return false;
        }
        // Drops any stored authorization first, so each login goes through authorization again
        // instead of reusing a cached account.
        plat.removeAccount(true);
        plat.SSOSetting(false);

        // The listener is attached before showUser, so that the callbacks for this request reach
        // it.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e(TAG, "Login Success [" + platform.getDb().exportData() + "]");

                HashMap<String, Object> params = new HashMap<String, Object>();
                PlatformDb db = platform.getDb();

                // Gender mapping: "m" becomes 0, "f" becomes 1, and anything else, null included,
                // becomes 2.
                String gender = db.getUserGender();
                Integer genderInt = 2;
                if(gender != null && gender.equals("m")){
                    genderInt = 0;
                }else if(gender != null && gender.equals("f")){
                    genderInt = 1;
                }
                // The ret codes are 0 for success, -1 for error and 1 for cancel, matching the
                // three callbacks.
                params.put("ret", 0);
                params.put("platformType", db.getPlatformNname());
                params.put("uid", db.getUserId());
                params.put("nickname", db.getUserName());
                params.put("icon", db.getUserIcon());
                params.put("gender", genderInt);
                // rawData carries the full exported platform record, so JavaScript can read fields
                // beyond the ones copied out individually.
                params.put("rawData", platform.getDb().exportData());
                Log.e(TAG,"LOGIN MAP=="+params.toString());
                // For example, this yields window.SDKLoginSuccess({"ret":0,"uid":"…",…}).
                // JSONObject escapes quotes in user names, so the script stays valid JavaScript.
                String script = "window.SDKLoginSuccess(" + new JSONObject(params).toString() + ");";
                evalString(script);
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e(TAG, "Login onError");
                throwable.printStackTrace();
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("ret", -1);
                // Failure details are only printed to the log, and JavaScript receives nothing but
                // ret -1.
                String script = "window.SDKLoginFail(" + new JSONObject(params).toString() + ");";
                evalString(script);
            }
            @Override
            public void onCancel(Platform platform, int i) {
                Log.e(TAG, "Login onCancel");
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("ret", 1);
                String script = "window.SDKLoginCancel(" + new JSONObject(params).toString() + ");";
                evalString(script);
            }
        });
        // Starts authorization and the fetch of the user's profile, and the result goes to the
        // listener above.
        plat.showUser(null);
        return true;
    }


    /**
     * Return codes: 0 when the share was started or the chooser opened; -1 for an unknown
     * platform, bad JSON, a missing key or any other thrown error; 1 when clientOnly is 1 and the
     * platform's app is not usable.
     */
    public static int share(String platformName, final int shareType, int clientOnly, final String oriParams) {
        try {
            // The lookup runs before the "Any" check, but the system-share path never uses plat,
            // so a null result there does no harm.
            final Platform plat = ShareSDK.getPlatform(platformName);
            Log.e(TAG, "oriParams--" + oriParams);
            // The JSON is parsed before any branching, so invalid oriParams returns -1 even for
            // the "Any" system share.
            final JSONObject jsonObject = new JSONObject(oriParams);
            //系统的分享
            if (platformName.equals("Any")) {
                // "Any" goes to the Android chooser, and shareSys's own 0 or -1 becomes this
                // method's result.
                return shareSys(jsonObject, shareType);
            }
            if (plat == null) {
                return -1;
            }
            if (clientOnly == 1 && !plat.isClientValid()) {// 如果要求客户端但是没有客户端
                Log.e(TAG, "Only support App Type!");
                return 1;
            }

            // getString throws when a key is missing, and the catch below turns that into -1. All
            // four keys are therefore required, even where a platform branch later overwrites or
            // clears them.
            String text = jsonObject.getString("text");
            String title = jsonObject.getString("title");
            String imagePath = jsonObject.getString("imagePath");
            String url = jsonObject.getString("url");
            final Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setText(text);
            shareParams.setImagePath(imagePath);
            shareParams.setUrl(url);
            shareParams.setTitle(title);
            shareParams.setShareType(shareType);
            // 类型4时只把链接作为纯文本发送
            if (platformName.equals("Whatsapp")) {
                if (shareType == 4) {
                    shareParams.setUrl(null);
                    shareParams.setImagePath(null);
                    shareParams.setTitle(null);
                    shareParams.setText(url);
                    shareParams.setShareType(1);
                }
            } else if (platformName.equals("FacebookMessenger")) {
                // Messenger always uses the system chooser, whatever the share type.
                return shareSys(jsonObject, shareType);
            }
            else if (platformName.equals("Line")) {
                if (shareType == 4) {
                    shareParams.setUrl(null);
                    shareParams.setImagePath(null);
                    shareParams.setTitle(null);
                    shareParams.setText(url);
                    shareParams.setShareType(1);
                } else if (shareType == 2) {
                    return shareSys(jsonObject, shareType);
                }
            }
            else if (platformName.equals("Telegram")) {
                if (shareType == 4) {
                    shareParams.setUrl(null);
                    shareParams.setImagePath(null);
                    shareParams.setTitle(null);
                    shareParams.setText(url);
                    shareParams.setShareType(1);
                }
            }
            else if (platformName.equals("LinkedIn")) {
                // LinkedIn always uses the system chooser.
                return shareSys(jsonObject, shareType);
            }
            else if (platformName.equals("Email")) {
                // Email is always sent as text, with a fixed subject. For example, text "Join me"
                // and url "u" give the body "Join me\nu", and any image is dropped.
                shareParams.setShareType(1);
                shareParams.setImagePath(null);
                shareParams.setTitle("Teenpatti");
                shareParams.setText(text +"\n"+ url);
            }
            else if (platformName.equals("ShortMessage")) {
                // SMS is forced to text with the link appended on a new line, and has no title or
                // image.
                shareParams.setShareType(1);
                shareParams.setTitle(null);
                shareParams.setText(text +"\n"+ url);
                shareParams.setImagePath(null);
            }
            Log.e(TAG, "SharePlatName--" + platformName);
            Log.e(TAG, "ShareType--" + shareType);
            Log.e(TAG, "ShareParams--" + shareParams);
            // Every callback shows a toast and reports through shareResult. The toast wording is
            // the same whichever platform was used.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.e(TAG, "Share Success [" + platform.getDb().exportData() + "]");

                    Log.d(TAG, "share success!");
                    Toast.makeText(FacebookSdk.getApplicationContext(), "facebook share success!", Toast.LENGTH_SHORT).show();
                    shareResult("success");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.e(TAG, "Share onError");
                    throwable.printStackTrace();

                    Toast.makeText(FacebookSdk.getApplicationContext(), "facebook share error: " + throwable.toString(), Toast.LENGTH_SHORT).show();
                    shareResult("error");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.e(TAG, platform.getDb().exportData());
                    Log.e(TAG, "Share onCancel");

                    Toast.makeText(FacebookSdk.getApplicationContext(), "facebook share cancel!", Toast.LENGTH_SHORT).show();
                    shareResult("cancel");
                }
            });
            // The share runs asynchronously, so the 0 returned below means the request was issued,
            // not that it succeeded.
            plat.share(shareParams);
        } catch (Throwable t) {
            Log.e("ShareSDK", "FacebookShare shareImage catch: " + t);
            return -1;
        }
        return 0;
    }

    /**
     * 分享结果回调
     */
    private static void shareResult(String msg) {
        // msg is "success", "error" or "cancel". For example, "cancel" produces
        // window.FBShareResult({"result":"cancel"}).
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("result", msg);
        String script = "window.FBShareResult(" + new JSONObject(params).toString() + ");";
        Log.d(TAG, "FB分享结果回调：" + script);
        evalString(script);
    }

    /**
     * Both text and url must be present, or the catch reports an error. The chooser is opened for
     * every share type, but only types 1, 2 and 4 set a MIME type and an EXTRA_TEXT.
     */
    public static int shareSys(JSONObject jsonObject, Integer shareType) {
        Log.e("ShareSDK", "IN SYS SHARE");
        try {
            String text = jsonObject.getString("text");
            String url = jsonObject.getString("url");

            //选择分享渠道
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Types 2 and 4 both send only the url, and type 1 sends only the text, so the two
            // fields are never combined here.
            if (shareType == 2) {
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            } else if (shareType == 4) {
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            } else if (shareType == 1) {
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
            // createChooser makes the system show the app picker every time, instead of sending
            // straight to a default app.
            Cocos2dxActivity.getContext().startActivity(Intent.createChooser(shareIntent, "share"));
        } catch (Throwable t) {
            t.printStackTrace();

            // On failure the user sees a toast, JavaScript gets "error" and the caller gets -1.
            Toast.makeText(FacebookSdk.getApplicationContext(), "share failed!", Toast.LENGTH_SHORT).show();
            shareResult("error");
            return -1;
        }
        // Success is reported as soon as the chooser starts, so JavaScript receives "success" even
        // if the user then dismisses the picker.
        Toast.makeText(FacebookSdk.getApplicationContext(), "share success!", Toast.LENGTH_SHORT).show();
        shareResult("success");
        return 0;
    }

    @Override
    public void init(Context context) {
        // The superclass init runs first. MobSDK.init must come before the policy grant is
        // submitted.
        super.init(context);
        Log.e(TAG, "HalvaSDKMob--:INIT");
        MobSDK.init(context);
        // The grant is always submitted as true, and both outcomes are only logged, so a failed
        // submission does not stop init.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.d(TAG, "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d(TAG, "隐私协议授权结果提交：失败");
            }
        });

        //开启截屏监听
        startScreenCapListen();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only logs; the intent's data is neither stored nor forwarded.
        Log.e(TAG, "onNewIntent");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both observers are unregistered from the same resolver they were registered on in
        // startScreenCapListen.
        Cocos2dxActivity.getContext().getContentResolver().unregisterContentObserver(internalObserver);
        Cocos2dxActivity.getContext().getContentResolver().unregisterContentObserver(externalObserver);
    }


    //监听媒体库图片变化
    private static class MediaObserver extends ContentObserver {

        /**
         * baseUri is not stored. The URI an observer watches is set only when
         * registerContentObserver is called, and the handler sets the thread that receives
         * notifications.
         */
        public MediaObserver(Uri baseUri, Handler handler) {
            super(handler);
        }
    }

    //截屏查询，开启监听
    public void startScreenCapListen() {
        // With a main-looper handler, observer notifications are delivered on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Each observer is built with the URI it is registered for below, covering internal and
        // external image storage separately.
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        //注册ContentObserver服务。
        Cocos2dxActivity.getContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true, internalObserver);
        // notifyForDescendants is true, so changes to individual images under the collection URI
        // also notify.
        Cocos2dxActivity.getContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, externalObserver);
    }

    /**
     * Prints one fixed string to standard output. The argument array is ignored.
     */
    public static void printBanner1(String[] ss) {
        System.out.println("jwrhddsoijsmctxxvurtkyprdxrhymvhhmvvoejxhfnfxbhzzuhjcizyukwbgmvrflougzbiqbzrgmxttrbbmmaiusdduourahsxk97032886571");
    }

    /**
     * Same as printBanner1, with a different fixed string.
     */
    public static void printBanner2(String[] ss) {
        System.out.println("pxerqhnwzefiqjiohuiopvahbzpxmuxobmaronuxwkihisgswthoqklnajbnutucmkolyioiqlhhtqyhxrslptrvzgmjswonbxihx78672781638");
    }

    public static void printBanner3(String[] ss) {
        System.out.println("paeqwmjbyuonpkfdozhfdvmguvbbtkmdenssmkpkfehvtcnqydbfmzgzkkfakhlazeniuvjtvdatpgmyhrghmwkbcbukkaeadzxwk51857193528");
    }

    public static void printBanner4(String[] ss) {
        System.out.println("hrvpajnhieelcrtqykwtvfejchbpgrufdqvsvmryplxobyikmuinveyhtfhpvxwfqfoqwixfxsmffhxyetyajudmqrnhjkvrfqjpt03778404265");
    }

    public static void printBanner5(String[] ss) {
        System.out.println("ltsuhqigoosaftdssrkexrittjwmdfatencybndvywrrzmwviizkscvjfhobzjmzpnqyzgdksbaxsnpefecfitaphsaocykorpkvz55659698915");
    }

    public static void printBanner6(String[] ss) {
        System.out.println("tqpzzxivstwrbmyntwhejxqqyfydfilqxntsnckedypnklamyimoxrnlgpltfavupdwruxpyeejazexpmtyjhqazmwuvoaizvxdlr00880144639");
    }

    public static void printBanner7(String[] ss) {
        System.out.println("vysjeijmtwrdvaettimumqzzzncqvydvcwtvqhuicmrczqjbtzjaeedhojbdakzhzunlczaqcxeqgdfwjtbnojzhqeclghdjkkzxp38535777221");
    }

    /**
     * For values below 128, casting to byte leaves i unchanged, so the loop runs exactly 24 empty
     * iterations. A bound above 127 would wrap i to -128 and never end.
     */
    void spinIdle24() {
        for (int i = 0; i < 24; i++, i = (byte) i) {}
    }

    /**
     * Always throws an unchecked RuntimeException whose cause is a freshly created Exception, so
     * callers never return normally.
     */
    void throwWrapped1() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the clock, then branches. If a second read is earlier (the clock went backwards), it
     * prints the first string. Otherwise a third read that equals the first, meaning the same
     * millisecond, prints the second string, and a later time prints the third.
     */
    void printStampDate1() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "qherufccagevbegycxdrosdnfhsutxmsozazuovrthelefkaazmaermgaykgnttfdndtqwutzwwlggxticrqqhccnmtnenhmmldft91895726898";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "cfpmhvvmuutfbtecnjgkdasnjloopsphduzqtpbhfnfigyxishbayvawdbymsmbfwkgpzlzybkcmdswpmzbvxmhmtwrlwayvhqylm50437950327"
                    : "ddbhvmaptbyvgwjkbshsdboljqfieggrcvbyohxblytjkakjzjezruiknihxvhslmteecbyfslzghrgcfsuydtqobxkulykbzbhdf40379823044";
        }
        out.println(s);
    }

    /**
     * Behaves like throwWrapped1: it always ends in a RuntimeException.
     */
    void throwWrapped2() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs 13 empty iterations, because the byte cast has no effect below 128.
     */
    void spinIdle13() {
        for (int i = 0; i < 13; i++, i = (byte) i) {}
    }

    /**
     * Uses the same three-way clock comparison as printStampDate1, with different fixed strings.
     */
    void printStampDate2() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "clnxabjakvlijjvcbpqvtvpgmezkhmgxwwxhtvupcxggiiiowtrxpgipthqrgmlzmvohkgpkerqbntofrqpybwxottqpsvtbdwdra41229352090";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "fvqjguidaeueuemgsgpewiyfffcxithkghnayklrqvryaxqcnhhmbaknasjfqzsawqfgrweaozgvzqfuzpzcyqfimhxtkzcryknkv77130817312"
                    : "thqutbxjltexeavfrmypprexnhunibeebkfwkngdpvlozevnmmocwefdwhhszedxnhflrqohbzcipxttnmxtgrskfcbqrsehgwuzc30841176199";
        }
        out.println(s);
    }

    /**
     * Returns a new Date holding the current time on each call.
     */
    Date getStampDate1() {
        return new Date();
    }

    /**
     * Same clock comparison as printStampDate1. Within one millisecond the second string is
     * printed; otherwise the third is printed, unless the clock stepped back.
     */
    void printStampDate3() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "upfhhbfbticbaeqdvkjxmhjnoyygvwmdcfzobuxiimrvlrbdtutljwiddumtrakqbjnzaofpxvbaxofoklptfjaerbsldaanttqza76745103578";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "rmxbgbiqhnsosivrcmhnpzoqaizmejmkmxgvoorgsjyfmmtsxqkmzjydzstkghczsggtqqbjktxuypixzjbuwvwlwgfoxcrjphdas30790370596"
                    : "hhklwabzzktizzkzmcwrlhwujfbvszjkawstiepdvogcwdahdxxilthjwofwsssqxzadqxnmcwvcsyqelslxijzipjjmktkjlkwsf56130143587";
        }
        out.println(s);
    }

    void throwWrapped3() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs 56 empty iterations with no side effects.
     */
    void spinIdle56() {
        for (int i = 0; i < 56; i++, i = (byte) i) {}
    }

    /**
     * Runs 98 empty iterations, which is still below the 127 limit where the byte cast would wrap.
     */
    void spinIdle98() {
        for (int i = 0; i < 98; i++, i = (byte) i) {}
    }

    /**
     * Prints one of three fixed strings, chosen by the same time comparisons as printStampDate1.
     */
    void printStampDate4() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "dlbjlsxrqzxyazrljhoowfzfdaxvebzaufzflytvkqzpfmwicjdfgtdgsjkrinsmyynmannpvppajphbcxyoymmgylhzgpkmyeifv56913813230";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "lfagmwuouhkgqnvgkwgkjfaaimfzebwjiskjgllnupwukwchmqybdzngmogqmezeitdbtipjxxjtoophfxnyqydfaiyuhinburpiy90265118763"
                    : "ukmtfesgfnlfmdilkshwzkcdpwfoeljayrvrvjiaipkppmdmsqhwvhnusdvagapgrnsgdinxhtayylhpjxaaimxgcjvfapsyxhgpn51186890201";
        }
        out.println(s);
    }

    void spinIdle16() {
        for (int i = 0; i < 16; i++, i = (byte) i) {}
    }

    /**
     * Same three-way choice driven by the clock as the earlier printStampDate methods.
     */
    void printStampDate5() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "wanvjptanbmvrvljuinshmqvpypuwnvfanvydlkudgljkvnqxwiifimrtovolafjbxpgtqusavfaaohsyhanpjjtisckpzbuzfzck89791184860";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "nmeqodvgbebgqsdbbsyqejnrvnadhhmffstzuyvwvnfhsvenaqoofddzmearqnzaxdicbubegyfroaufufiunhlsckyduobwruecy05124815477"
                    : "hgqslqgaifczcthkwiqdabmqqtrmkjprkufvgfgaftlrakhqnhrfryqofbhaqdufuexbcikvdktpciwpsmucvxyakmzvcnwogfkeu82425975128";
        }
        out.println(s);
    }

    void spinIdle34() {
        for (int i = 0; i < 34; i++, i = (byte) i) {}
    }

    /**
     * Returns the current time as a new Date, like getStampDate1.
     */
    Date getStampDate2() {
        return new Date();
    }

    void spinIdle40() {
        for (int i = 0; i < 40; i++, i = (byte) i) {}
    }

    /**
     * Always throws a RuntimeException wrapping a new Exception.
     */
    void throwWrapped4() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock-driven choice among three fixed strings.
     */
    void printStampDate6() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "ajhfntwnyeuviagljxbzeytptwaartxudmtdaulhzhysfpdfibbdezfhdpqzszitlohiatsejghztlryfltssdpzqoddbfjphxeuv31289452579";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "zrdkaqnjfvbiyroswlitjptmpwpoudqxaqnydvxndajanlydznzuiubzwriovwhovmiajwwdlievcrswijcimbahsgjhfkwtxymuq63320493880"
                    : "jvcceaafceaiwvvltxdxnmcfpsnbauzrtlnacknqppvhqvxwqhspepyqwxwzhagpzvfqfgfpmncomhvhzgsgeckhsdcfydaembhus76380425979";
        }
        out.println(s);
    }

    Date getStampDate3() {
        return new Date();
    }

    /**
     * Same clock comparison. A backwards clock step selects the first string.
     */
    void printStampDate7() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "ksaexrccfijznbqqcfhenptvnwffopasfugejdlbugwphkspalndyiwujanafphvdleoksfsvwrkvwjzeizynmzzlzbuivxbxdaqo43825065341";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "cfxvkqitxnchumpvylkbjpwpbxhcbepimmmorqdmhakslpqlrgnvekztwlathgybttryhtqwksrwtctbytqgbxgyoxdvxaftxxazn11108169472"
                    : "javgfaqkafwrdmtqekgqjbhneikhkmhwfnrhtdyjljzqopinveyhcauzaqdbqmotfupgfwxjejadpwkwtoyptzcjujrhqzupjetjm34366194765";
        }
        out.println(s);
    }

    void spinIdle29() {
        for (int i = 0; i < 29; i++, i = (byte) i) {}
    }

    void spinIdle57() {
        for (int i = 0; i < 57; i++, i = (byte) i) {}
    }

    /**
     * Always ends by throwing a RuntimeException.
     */
    void throwWrapped5() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as printStampDate1.
     */
    void printStampDate8() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "njzdhktumcspllvuvyjhmggojisxjtzcwkurnawhblaqnnxnwhmkhanqwvsijgphbrnxczpiwxodlavqllqbbnwseeqhmxcaubpbh82171620700";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "fmvpfrrdmmeayoiloqyxuvxwddraznuycassievkwvjyznbmxodrtvpbfxpblizqsvuhuaaqvttkawultaqgxxxenbceeaygmovpl87185259102"
                    : "difszvgmryovyqphshuieuiguxaqxebggcjacovvlqvhvrfpgihdaysxszbpfvhnytyzmhznyjuthshgykhfxxnwfrfjxxfnjtfnn19910176668";
        }
        out.println(s);
    }

    /**
     * Same structure as printStampDate1. The result depends only on how the three clock reads
     * compare.
     */
    void printStampDate9() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "fnkubiaepcpvirunqsacluygxxrqqdsjjilwpthkmyizpbmfuqjcjiztlotuofwiayihanhicxvvsrlytkrqbwntpuwncvzbnnfdt27647939865";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "sbbmvbcvrnrhjlobxybyudvsqbmayzocrrbvsimkxjvkrmuobqwlghakvhsgwrvyvzeffpqfjtnanulvqzcaidyjxkpxradxskwgw15513235301"
                    : "jfjjmqptjrocohlonxjdvvnkmfbafikcnshxgnhmfwmomnucgfsmsuwwqzfqmlntfpygioazyhdubpglnotzlztkfrwewzjfwgrui88911361469";
        }
        out.println(s);
    }

    void throwWrapped6() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped7() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date of the current moment.
     */
    Date getStampDate4() {
        return new Date();
    }

    void throwWrapped8() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock comparison as printStampDate1, printing one of three fixed strings.
     */
    void printStampDate10() {
        long currentTimeMillis = System.currentTimeMillis();
        PrintStream out;
        String s;
        if (System.currentTimeMillis() < currentTimeMillis) {
            out = System.out;
            s = "zurzfeozfztldddbswvpoxldmuqnmdqcbdndxadhoisndledqtnizzqnknoeshotpqzfbjvhyvilfmgpypcnkgdsevniawdyiakvo98210842826";
        } else {
            long currentTimeMillis1 = System.currentTimeMillis();
            out = System.out;
            s = currentTimeMillis1 == currentTimeMillis
                    ? "setqbavipuczuzlsfsngbgoskrlxbingfwdphpsbrbuvlvcdifsbzjrdjhxormsxwlfquojvtkoelqyrxtdmdsmkflfdjilvnrrfg92721357013"
                    : "ozhckqdpkpcngsnzebfomebxafblextvtsjcbywyrnusrvnwvlugqzbzspcxjhcxcjzbsxoikrhedlinqegbeqngjfypbtsnlncru96574270118";
        }
        out.println(s);
    }

    Date getStampDate5() {
        return new Date();
    }

    /**
     * Always throws a RuntimeException wrapping a new Exception, like the other throwWrapped
     * methods.
     */
    void throwWrapped9() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
