/*
 * Wraps the AIHelp support SDK behind static entry points that turn small integer or string
 * arguments into FaqConfig, ConversationConfig, OperationConfig and UserConfig objects and pass
 * them straight to AIHelpSupport. The instance method init stores the activity in a static field
 * and starts the SDK with it, registering the same activity as the initialization callback. The
 * static show and update methods do not check that init has run. The package-private methods print
 * fixed strings chosen by clock readings, spin in empty loops, return the current time or throw
 * wrapped exceptions, and share no state with the SDK calls.
 */
package org.cocos2dx.javascript;

import java.util.Date;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.OperationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.config.enums.ShowConversationMoment;
import net.aihelp.init.AIHelpSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class HalvaAIHelpManager {
   /**
    * Written and read only in init; static, so it outlives the instance that set it.
    */
   private static AppActivity _appActivity;

    private static HalvaAIHelpManager mInstance;

     

    /**
     * Prints one fixed line to standard output; args is never read.
     */
    public static void printBanner(String[] args) {
        System.out.println("mldjaleszyptbvipwgixalhqeyihglzyuddemgqfirybrwtwdnmcofkagvxzuznwcylfvykhpwwwbkvaioupgaxhrpgdwonewguwb07422366579");
    }

    /**
     * Chooses when the FAQ screen offers a conversation. 0 offers it only after the user marks an
     * answer unhelpful. 1 offers it always and adds a human-support button on the bot page. Any
     * other value (2, -1, ...) offers it always with human-support intent.
     */
    public static void showAllFAQSections(int value)
    {
        FaqConfig.Builder fcBuilder = new FaqConfig.Builder();
        ConversationConfig.Builder ccBuilder = new ConversationConfig.Builder();
        if( value == 0 ) 
        {
            //当FAQ内容不满足用户需求时，弹出提交工单按鈕.
            fcBuilder.setShowConversationMoment(ShowConversationMoment.AFTER_MARKING_UNHELPFUL);
        }
        else if( value == 1 ) 
        {
            //常驻入口之一：Bot頁的“转人工”对话连接, when specifying ShowConversationMoment.ALWAYS.
            fcBuilder.setShowConversationMoment(ShowConversationMoment.ALWAYS);
            ccBuilder.setAlwaysShowHumanSupportButtonInBotPage(true);
        }
        else 
        {
            //常驻入口之二：Bot頁的“提交工单”对话连接, when specifying ShowConversationMoment.ALWAYS.
            fcBuilder.setShowConversationMoment(ShowConversationMoment.ALWAYS);
            ccBuilder.setConversationIntent(ConversationIntent.HUMAN_SUPPORT);
        }
        // For value 0 ccBuilder was never changed, so no ConversationConfig is attached to the FAQ
        // config.
        if( value != 0 )
        {
            fcBuilder.setConversationConfig(ccBuilder.build());
        }
        AIHelpSupport.showAllFAQSections(fcBuilder.build());
    }

    /**
     * Opens a conversation directly. 1 shows the human-support button on the bot page, 2 sets
     * human-support intent, and every other value, including 0 and 3, sets that button explicitly
     * off.
     */
    public static void showConversation(int value, String storyNode) {

        ConversationConfig.Builder ccBuilder = new ConversationConfig.Builder();
        if( value == 1 ) 
        {
            //常驻入口之一：Bot頁的“转人工”对话连接
            ccBuilder.setAlwaysShowHumanSupportButtonInBotPage(true);
        }
        else if( value == 2 ) 
        {
            //常驻入口之二：Bot頁的“提交工单”对话连接
            ccBuilder.setConversationIntent(ConversationIntent.HUMAN_SUPPORT);
        }
        else 
        {
            ccBuilder.setAlwaysShowHumanSupportButtonInBotPage(false);
        }
        // storyNode is passed on for every value, unchanged and unchecked.
        ccBuilder.setStoryNode(storyNode);
        AIHelpSupport.showConversation(ccBuilder.build());
    }

    public static void showOperation(int selectIndex) 
    {
 
        /**
         * 进线入口
         * 
         */
        OperationConfig.Builder operationConfigBuilder = new OperationConfig.Builder();
        // The argument maps the other way round to the index: 0 sets select index
        // Integer.MAX_VALUE with a titled, customised conversation, while any non-zero value, e.g.
        // 3, sets index 0 with no conversation settings.
        if (selectIndex == 0) {
            operationConfigBuilder.setSelectIndex(Integer.MAX_VALUE);
            operationConfigBuilder.setConversationTitle("Support");
            // 配置属性
            ConversationConfig.Builder conversationConfigBuilder = new ConversationConfig.Builder();
            // 自定义欢迎语
            conversationConfigBuilder.setAlwaysShowHumanSupportButtonInBotPage(true).
                    setWelcomeMessage("CUSTOM WELCOME MSG FROM OPERATION");
            // Attached only in this branch; the else branch sets no conversation config at all.
            operationConfigBuilder.setConversationConfig(conversationConfigBuilder.build());
        } else {
            operationConfigBuilder.setSelectIndex(0);
        }

        AIHelpSupport.showOperation(operationConfigBuilder.build());

         
       
         
    }


    /**
     * Stores the activity in _appActivity, then uses it both as the context for AIHelpSupport.init
     * and as the initialization callback, so AppActivity has to implement that callback type.
     */
    public void init(AppActivity activity)
    {
        _appActivity = activity;

        // The SDK language starts as en here; updateLanguage can change it later.
        AIHelpSupport.init(_appActivity, "YOUR_AIHELP_APP_KEY", "support.example",
                "YOUR_AIHELP_APP_ID", "en");
        AIHelpSupport.setOnAIHelpInitializedCallback(_appActivity);
                
    }


    public static void updateLanguage(String language)
    {

        // Passes the language code through as given, with no mapping or validation here.
        AIHelpSupport.updateSDKLanguage(language);
    }

  
    /**
     * Level is always sent as 0, and totalRecharge goes out as a JSON string under total_recharge,
     * not a number. JSONException comes from JSONObject.put.
     */
    public static void updateUserInfo(String userId, String userName, String totalRecharge)
        throws JSONException
    {
        // Custom data is built as a JSON object and sent as its text form; e.g. totalRecharge
        // "12.5" gives text holding level 0 and total_recharge as the quoted string "12.5".
        JSONObject    userInfo = new JSONObject();
        userInfo.put("level", 0);
        userInfo.put("total_recharge", totalRecharge);

         
        /**
         * 更新用户信息
         */
        UserConfig config = new UserConfig.Builder()
                .setUserId(userId)
                .setUserName(userName)
                .setCustomData(userInfo.toString()).build();
        // userId and userName are passed as given; neither is checked for null or empty here.
        AIHelpSupport.updateUserInfo(config);
    }



    /**
     * Always ends by throwing: the checked Exception is caught at once and rethrown as a
     * RuntimeException with it as the cause, so callers need no throws clause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrap-and-rethrow pattern: every call throws a RuntimeException whose cause is a plain
     * Exception.
     */
    void raiseWrappedFault() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrap-and-rethrow pattern as throwWrappedFailure.
     */
    void throwAsRuntime() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrap-and-rethrow pattern; the checked exception never escapes unwrapped.
     */
    void rethrowChecked() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date holding the current time on each call.
     */
    Date createTimestamp() {
        return new Date();
    }

    /**
     * Reads the clock up to three times. The first line prints only if the second reading is
     * earlier than the first; otherwise a third reading picks one of two fixed lines, depending on
     * whether the millisecond is unchanged.
     */
    void printHeaderLine() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a) {
            System.out.println("mqufaoqicbedsbolxrgyqpiyirqziiztyxujetlimaoggpibyrijitgkzlsreyslzdnlfnrjpsdavysydfywtrbzbduhpanotirbf02697056710");
        } else {
            System.out.println(System.currentTimeMillis()
                    == a
                    ? "kfmmsamsofkncsmazsoireduezvriraidaeifrgjzxsdwzqqhnsczdtwzzqrvcpuvncejmvnyrhdeiabftnmydfwwseuoltamqcfc72932125900"
                    : "nysmfpftvsyucsdrortfgncgiuoouhtahxtrujsjqpueygnbioecyvphvkfqkckkicdvgolrthjnjgyhimtzndwfwsietgblczgii52355039817");
        }
    }

    /**
     * Same wrap-and-rethrow pattern as throwWrappedFailure.
     */
    void throwWrappedException() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Empty loop counting a byte from 0 to 96, then returning; the bound stays below the byte
     * maximum of 127, so the counter never wraps.
     */
    void busyWaitFast() {
        for (byte j = 0; j < 96; j++);
    }

    /**
     * Same wrap-and-rethrow pattern as throwWrappedFailure.
     */
    void throwWrappedFault() {
        try {
            throw new Exception();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock comparison as printHeaderLine, with its own three fixed lines.
     */
    void printDebugLine() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a) {
            System.out.println("lljywkfzulmzzxcprgcjvryzzauxmuiodyycjotppkkwcjbybwilyuwjchsteqlgxwngtsmebandyysnpxuislcldpvusrtltgvvf02022863646");
        } else {
            System.out.println(System.currentTimeMillis()
                    == a
                    ? "ondqviivaoxxkqyocbhuwetqusjswpnvmfyduzumkkbxjpunyjcjknsugfpitujolpuuczsalnirqabgohsmkquujgezaszfwzguv35157653892"
                    : "oagonapzznapdyruxfbdqexxvchjdxpjigdohdwsahhuhdgtifteddkclwrsadznbjpbjextcsxhhojyyrlslpbcamhkbofpffjjx35870516231");
        }
    }

    /**
     * Same empty byte loop, here 92 iterations.
     */
    void busyWaitDelay() {
        for (byte j = 0; j < 92; j++);
    }

    /**
     * Same clock comparison as printHeaderLine, with its own three fixed lines.
     */
    void printTraceLine() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a) {
            System.out.println("tnwdxxxznigokmntyavtsezeylfuscrsypqyoktrxxgthdlvxgyjnwtzjihqwjfjrkcgjuidvmkuekuvzcqklhuzhsvvpjpqyhqpy60280147474");
        } else {
            System.out.println(System.currentTimeMillis()
                    == a
                    ? "xlrwnvpakbhgvmccrbqvqmkwctjdqappgecdxesyatexbzdlkqjywwnfnsseyqoboxxrsnaktblmstmdjeridluwnmbyzoqmmncik22696270841"
                    : "xuexcihmnnczyvjiysmabeuofcxqioeiyonnvbqipxpluoeukkjprkxxpdsrkartehsupjfqsermymrgcovpeyastpbocswfxhmob77915749149");
        }
    }

    /**
     * Same clock comparison as printHeaderLine, with its own three fixed lines.
     */
    void printVersionLine() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a) {
            System.out.println("abuiqylodplpzjpjdavgdlhngkcfnswoahnhkwbuxjpjsduyheqittfaaikvmqvinwdafwypcmbaljxcmctboeivdmenndthbsgry02870026509");
        } else {
            System.out.println(System.currentTimeMillis()
                    == a
                    ? "tyvuwlgvcncwuizlqybmdwzdlrrtldilzbeufvgroiepwmkfhxuezipwgswjzhxrjuoofbgleofsflkytyhxwnfabbadatpqvuljn76908397748"
                    : "vgkxsmjygplcbplimrvqwnfmszmfjefbnqnwininqajiwpbyngqcelhtgmmwpsaimfmggzfforujbvuieeecrujmtspqdfkefgcvs51402428307");
        }
    }

    /**
     * Same empty byte loop, here 18 iterations.
     */
    void busyWaitTiny() {
        for (byte j = 0; j < 18; j++);
    }

    /**
     * Same empty byte loop, here 49 iterations.
     */
    void busyWaitLong() {
        for (byte j = 0; j < 49; j++);
    }

    /**
     * Same empty byte loop, here 23 iterations.
     */
    void busyWaitSlow() {
        for (byte j = 0; j < 23; j++);
    }

    /**
     * Same clock comparison as printHeaderLine, with its own three fixed lines.
     */
    void printSessionLine() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a) {
            System.out.println("lrcikgxtbikhwauofffypbpnvuftrxgyunpfzqqnwufbbhfcpepmlknyrtgniluhgzqgbpxaxdqegmtspqbfvtpjokxzegouibuxc41532526793");
        } else {
            System.out.println(System.currentTimeMillis()
                    == a
                    ? "kgbrtiifcgunpyjctepesxoghkhtotipvsxsrljaoxsvuytwaylojvllgylygqphdcrodyucdswpjejphqoezbypqrtdhbbkdbxhs52593672903"
                    : "zfqafvstvkfsgomursrtqotdrfealpfwocisprqbyjbzqvfzgohfdbiqqtvdqctahwicaiiypbpuzqnkflylskhftunbouumtgylw71026037990");
        }
    }

    /**
     * Same empty byte loop, here 97 iterations, still below 127.
     */
    void busyWaitShort() {
        for (byte j = 0; j < 97; j++);
    }

    /**
     * Same empty byte loop, here 87 iterations.
     */
    void busyWaitMid() {
        for (byte j = 0; j < 87; j++);
    }
}
