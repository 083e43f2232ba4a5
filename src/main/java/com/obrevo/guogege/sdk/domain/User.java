/*
 * Carries the two login values as plain strings with no checks. The setters accept null or empty
 * text unchanged.
 */
package com.obrevo.guogege.sdk.domain;

/**
 * 登录请求：m 手机号，p 密码
 */
public class User extends BaseDomain {

    private String m;
    private String p;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
