// Stand-in for the AIHelp support desk's conversation config; toString gives every field.
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public class ConversationConfig {
    private boolean alwaysShowHumanSupportButtonInBotPage;
    private ConversationIntent conversationIntent;
    private String storyNode;
    private String welcomeMessage;

    @Override
    public String toString() {
        return "ConversationConfig{alwaysShowHumanSupportButtonInBotPage=" + alwaysShowHumanSupportButtonInBotPage
                + ", conversationIntent=" + conversationIntent + ", storyNode=" + storyNode
                + ", welcomeMessage=" + welcomeMessage + "}";
    }

    public static class Builder {
        private final ConversationConfig config = new ConversationConfig();

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            config.alwaysShowHumanSupportButtonInBotPage = show;
            return this;
        }

        public Builder setConversationIntent(ConversationIntent conversationIntent) {
            config.conversationIntent = conversationIntent;
            return this;
        }

        public Builder setStoryNode(String storyNode) {
            config.storyNode = storyNode;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            config.welcomeMessage = welcomeMessage;
            return this;
        }

        public ConversationConfig build() {
            return config;
        }
    }
}
