// Stand-in for the AIHelp support desk's user config; toString gives every field.
package net.aihelp.config;

public class UserConfig {
    private String userId;
    private String userName;
    private String customData;

    @Override
    public String toString() {
        return "UserConfig{userId=" + userId + ", userName=" + userName + ", customData=" + customData + "}";
    }

    public static class Builder {
        private final UserConfig config = new UserConfig();

        public Builder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            config.userName = userName;
            return this;
        }

        public Builder setCustomData(String customData) {
            config.customData = customData;
            return this;
        }

        public UserConfig build() {
            return config;
        }
    }
}
