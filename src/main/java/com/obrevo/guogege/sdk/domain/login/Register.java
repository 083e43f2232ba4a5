package com.obrevo.guogege.sdk.domain.login;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 注册：手机号与密码
 */
public class Register extends BaseDomain {

    private String mobile;
    private String pswd;

    public Register(String mobile, String pswd) {
        this.mobile = mobile;
        this.pswd = pswd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }
}
