// Stand-in for the AIHelp support desk's conversation intent.
package net.aihelp.config.enums;

public enum ConversationIntent {
    HUMAN_SUPPORT
}
