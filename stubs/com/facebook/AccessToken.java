// Stand-in for the Facebook SDK's access token. It carries the profile (Graph /me JSON) that the
// login screen returned with it, which GraphRequest answers from.
package com.facebook;

public class AccessToken {
    final String token;
    final String profile;

    public AccessToken(String token, String profile) {
        this.token = token;
        this.profile = profile;
    }
}
