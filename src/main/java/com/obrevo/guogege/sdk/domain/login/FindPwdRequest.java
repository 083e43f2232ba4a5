/*
 * Request carrying a mobile number and two password strings, pswd and npswd. It is built either
 * empty, for use with the setters, or all at once through the three-argument constructor.
 */
package com.obrevo.guogege.sdk.domain.login;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 查找密码
 */
public class FindPwdRequest extends BaseDomain {

    String pswd;
    String npswd;
    String mobile;

    public FindPwdRequest() {
    }

    /**
     * The argument order is pswd, npswd, mobile; all three are Strings, so swapped arguments still
     * compile.
     */
    public FindPwdRequest(String pswd, String npswd, String mobile) {
        this.pswd = pswd;
        this.npswd = npswd;
        this.mobile = mobile;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public String getNpswd() {
        return npswd;
    }

    public void setNpswd(String npswd) {
        this.npswd = npswd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
