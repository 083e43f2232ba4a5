/*
 * Result of WeChat's token exchange, keeping only the access token and openid; any other fields in
 * the reply are not held here.
 */
package com.obrevo.guogege.wxapi.domain.response;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 微信 access_token 返回，字段由 WXAsyncTask 按名字填入
 */
public class WXTokenResponse extends BaseResponse {

    private String access_token;
    private String openid;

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
