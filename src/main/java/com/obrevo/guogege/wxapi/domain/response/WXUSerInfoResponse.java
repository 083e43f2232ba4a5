/*
 * WeChat profile fields the app reads: display name, avatar URL and two ids. openid is specific to
 * one app, while unionid is shared by the apps under one WeChat developer account.
 */
package com.obrevo.guogege.wxapi.domain.response;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 微信用户信息，msg 中是原始 JSON
 */
public class WXUSerInfoResponse extends BaseResponse {

    private String nickname;
    private String headimgurl;
    private String openid;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
