// Stand-in for the AIHelp support desk's moment to offer a conversation from the FAQ.
package net.aihelp.config.enums;

public enum ShowConversationMoment {
    AFTER_MARKING_UNHELPFUL,
    ALWAYS
}
