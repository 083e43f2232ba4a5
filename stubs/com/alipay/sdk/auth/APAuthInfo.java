// Stand-in for Alipay's APAuthInfo: holds the fast-login parameters.
package com.alipay.sdk.auth;

public class APAuthInfo {

    private final String appId;
    private final String productId;
    private final String redirectUri;
    private final String pid;

    public APAuthInfo(String appId, String productId, String redirectUri, String pid) {
        this.appId = appId;
        this.productId = productId;
        this.redirectUri = redirectUri;
        this.pid = pid;
    }
}
