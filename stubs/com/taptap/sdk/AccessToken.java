// Stand-in for the TapTap sign-in service, which is not rebuilt here: a login's token.
package com.taptap.sdk;

public class AccessToken {
    public String access_token;

    public AccessToken(String accessToken) {
        access_token = accessToken;
    }
}
