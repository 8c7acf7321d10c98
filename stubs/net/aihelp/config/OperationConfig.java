// Stand-in for the AIHelp support desk's operation config; toString gives every field.
package net.aihelp.config;

public class OperationConfig {
    private int selectIndex;
    private String conversationTitle;
    private ConversationConfig conversationConfig;

    @Override
    public String toString() {
        return "OperationConfig{selectIndex=" + selectIndex + ", conversationTitle=" + conversationTitle
                + ", conversationConfig=" + conversationConfig + "}";
    }

    public static class Builder {
        private final OperationConfig config = new OperationConfig();

        public Builder setSelectIndex(int selectIndex) {
            config.selectIndex = selectIndex;
            return this;
        }

        public Builder setConversationTitle(String conversationTitle) {
            config.conversationTitle = conversationTitle;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            config.conversationConfig = conversationConfig;
            return this;
        }

        public OperationConfig build() {
            return config;
        }
    }
}
