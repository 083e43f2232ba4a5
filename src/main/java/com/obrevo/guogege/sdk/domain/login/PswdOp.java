package com.obrevo.guogege.sdk.domain.login;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 用短信验证码重设密码
 */
public class PswdOp extends BaseDomain {

    private String checkNum;
    private String mobile;
    private String pswd;

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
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
