/*
 * Drives the static HalvaAIHelpManager entry points and compares each call logged under the
 * AIHelpSupport tag with an expected text. Each expected string joins the method name, DESK and
 * the printed form of the config it passed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class HalvaAIHelpManagerTest extends StartedAppTest {
    /**
     * The app id and language the desk reports with each call after startup;
     * languageUpdateReachesTheDesk shows that updateLanguage changes the language part.
     */
    private static final String DESK = " (appId=YOUR_AIHELP_APP_ID, language=en): ";

    private static String lastDeskCall() {
        List<String> calls = logs("AIHelpSupport");
        // Only the newest call is read, so each assertion checks the call made just before it.
        return calls.get(calls.size() - 1);
    }

    /**
     * Rebuilds the text a ConversationConfig prints, so each expectation matches it field by
     * field.
     */
    private static String conversation(boolean button, String intent, String storyNode, String welcome) {
        return "ConversationConfig{alwaysShowHumanSupportButtonInBotPage=" + button + ", conversationIntent=" + intent
                + ", storyNode=" + storyNode + ", welcomeMessage=" + welcome + "}";
    }

    @Test
    public void startInitialisesTheDesk() {
        assertTrue(logs("AIHelpSupport").contains(
                "init: appKey=YOUR_AIHELP_APP_KEY, domain=support.example, appId=YOUR_AIHELP_APP_ID, language=en"));
    }

    @Test
    public void faqSectionsFollowTheValue() {
        // Value 0 keeps the conversation behind an unhelpful mark with no conversation config.
        // Value 1 always shows it, with the human-support button. Value 5 always shows it, with a
        // HUMAN_SUPPORT intent and no button.
        HalvaAIHelpManager.showAllFAQSections(0);
        assertEquals("showAllFAQSections" + DESK + "FaqConfig{showConversationMoment=AFTER_MARKING_UNHELPFUL, conversationConfig=null}",
                lastDeskCall());
        HalvaAIHelpManager.showAllFAQSections(1);
        assertEquals("showAllFAQSections" + DESK + "FaqConfig{showConversationMoment=ALWAYS, conversationConfig="
                + conversation(true, "null", null, null) + "}", lastDeskCall());
        HalvaAIHelpManager.showAllFAQSections(5);
        assertEquals("showAllFAQSections" + DESK + "FaqConfig{showConversationMoment=ALWAYS, conversationConfig="
                + conversation(false, "HUMAN_SUPPORT", null, null) + "}", lastDeskCall());
    }

    @Test
    public void conversationFollowsTheValue() {
        // Value 1 shows the human button, 2 sets the HUMAN_SUPPORT intent and 0 sets neither; the
        // story node passes through unchanged each time.
        HalvaAIHelpManager.showConversation(1, "node-a");
        assertEquals("showConversation" + DESK + conversation(true, "null", "node-a", null), lastDeskCall());
        HalvaAIHelpManager.showConversation(2, "node-b");
        assertEquals("showConversation" + DESK + conversation(false, "HUMAN_SUPPORT", "node-b", null), lastDeskCall());
        HalvaAIHelpManager.showConversation(0, "node-c");
        assertEquals("showConversation" + DESK + conversation(false, "null", "node-c", null), lastDeskCall());
    }

    @Test
    public void operationFollowsTheIndex() {
        // Index 0 gives selectIndex Integer.MAX_VALUE with a Support title and a custom welcome
        // message. Index 3 gives selectIndex 0 with no title and no conversation config.
        HalvaAIHelpManager.showOperation(0);
        assertEquals("showOperation" + DESK + "OperationConfig{selectIndex=" + Integer.MAX_VALUE + ", conversationTitle=Support, "
                + "conversationConfig=" + conversation(true, "null", null, "CUSTOM WELCOME MSG FROM OPERATION") + "}", lastDeskCall());
        HalvaAIHelpManager.showOperation(3);
        assertEquals("showOperation" + DESK + "OperationConfig{selectIndex=0, conversationTitle=null, conversationConfig=null}",
                lastDeskCall());
    }

    @Test
    public void languageUpdateReachesTheDesk() {
        HalvaAIHelpManager.updateLanguage("fr");
        assertEquals("updateSDKLanguage: fr", lastDeskCall());
        HalvaAIHelpManager.showConversation(0, "n");
        assertTrue(lastDeskCall().startsWith("showConversation (appId=YOUR_AIHELP_APP_ID, language=fr): "));
    }

    @Test
    public void userInfoCarriesTheRecharge() throws Exception {
        HalvaAIHelpManager.updateUserInfo("u1", "Ann", "30");
        // The recharge arrives as the string "30" and stays a string in customData, next to a
        // level of 0.
        assertEquals("updateUserInfo" + DESK + "UserConfig{userId=u1, userName=Ann, customData={\"level\":0,\"total_recharge\":\"30\"}}",
                lastDeskCall());
    }
}
