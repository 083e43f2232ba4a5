/*
 * Response with a LoginDataResponse payload plus two int counters, link_count and other_cnt, which
 * read 0 when unset.
 */
package com.obrevo.guogege.sdk.domain.login;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 登录返回资料
 */
public class LoginResponse extends BaseResponse {

    int link_count;
    int other_cnt;
    /**
     * Stays null when never set; reading login fields through it then throws.
     */
    LoginDataResponse data;

    public LoginDataResponse getData() {
        return data;
    }

    public void setData(LoginDataResponse data) {
        this.data = data;
    }

    public int getLink_count() {
        return link_count;
    }

    public void setLink_count(int link_count) {
        this.link_count = link_count;
    }

    public int getOther_cnt() {
        return other_cnt;
    }

    public void setOther_cnt(int other_cnt) {
        this.other_cnt = other_cnt;
    }
}
