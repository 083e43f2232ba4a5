/*
 * Holds the four parameters of WeChat's OAuth access_token exchange, all set together by the
 * constructor. The field names keep WeChat's own snake_case parameter spelling.
 */
package com.obrevo.guogege.wxapi.domain.Request;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 微信 access_token 请求参数
 */
public class GetToken extends BaseDomain {

    private String appid;
    private String grant_type;
    private String secret;
    /**
     * The one-time authorization code that WeChat login returns to the app, exchanged here for a
     * token.
     */
    private String code;

    public GetToken(String appid, String grant_type, String secret, String code) {
        this.appid = appid;
        this.grant_type = grant_type;
        this.secret = secret;
        this.code = code;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
