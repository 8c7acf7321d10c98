// Stand-in for the AIHelp support desk's FAQ config; toString gives every field.
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

public class FaqConfig {
    private ShowConversationMoment showConversationMoment;
    private ConversationConfig conversationConfig;

    @Override
    public String toString() {
        return "FaqConfig{showConversationMoment=" + showConversationMoment
                + ", conversationConfig=" + conversationConfig + "}";
    }

    public static class Builder {
        private final FaqConfig config = new FaqConfig();

        public Builder setShowConversationMoment(ShowConversationMoment moment) {
            config.showConversationMoment = moment;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            config.conversationConfig = conversationConfig;
            return this;
        }

        public FaqConfig build() {
            return config;
        }
    }
}
