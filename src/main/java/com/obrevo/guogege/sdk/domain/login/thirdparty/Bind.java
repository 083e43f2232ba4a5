package com.obrevo.guogege.sdk.domain.login.thirdparty;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 第三方账号绑定手机：oId 为微信 unionid 或支付宝 id，ltype 3 微信、4 支付宝
 */
public class Bind extends BaseDomain {

    private String mobile;
    private String oId;
    private int ltype;
    private String checkNO;

    public Bind(String mobile, String oId, int ltype) {
        this.mobile = mobile;
        this.oId = oId;
        this.ltype = ltype;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public String getCheckNO() {
        return checkNO;
    }

    public void setCheckNO(String checkNO) {
        this.checkNO = checkNO;
    }
}
