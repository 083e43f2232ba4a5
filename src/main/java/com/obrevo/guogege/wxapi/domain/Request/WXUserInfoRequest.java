/*
 * Parameters for fetching a WeChat user's profile: the same token and openid pair that a
 * WXTokenResponse carries, so a token exchange has to come first.
 */
package com.obrevo.guogege.wxapi.domain.Request;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 微信用户信息请求参数
 */
public class WXUserInfoRequest extends BaseDomain {

    private String access_token;
    private String openid;

    public WXUserInfoRequest(String access_token, String openid) {
        this.access_token = access_token;
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
