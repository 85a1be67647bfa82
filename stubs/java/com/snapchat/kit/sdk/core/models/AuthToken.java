// Stand-in for Snap Kit's OAuth token, read with Gson from the token endpoint's JSON answer.
package com.snapchat.kit.sdk.core.models;

import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setLastUpdated(long lastUpdated) {
    }
}
