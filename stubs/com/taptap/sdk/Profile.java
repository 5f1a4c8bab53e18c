// Stand-in for the TapTap sign-in service, which is not rebuilt here: a player's profile.
package com.taptap.sdk;

public class Profile {
    private final String name;
    private final String avatar;

    public Profile(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
