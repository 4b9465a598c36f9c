// Stand-in for QQ's Open SDK (not served by any registry): the session that a login leaves.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTime;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setSession(String openId, String accessToken, long expireTime) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.expireTime = expireTime;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null && System.currentTimeMillis() < expireTime;
    }
}
