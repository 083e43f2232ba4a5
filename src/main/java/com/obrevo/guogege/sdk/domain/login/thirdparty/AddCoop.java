/*
 * Third-party account request holding a login type and one string that goes into one of two
 * fields, depending on that type.
 */
package com.obrevo.guogege.sdk.domain.login.thirdparty;

import com.obrevo.guogege.sdk.util.Constants;

/**
 * 第三方账号
 */
public class AddCoop {

    int ltype;
    String uInfo;
    String oCode;

    /**
     * When ltype equals Constants.LOGIN_WX the string is stored in uInfo, otherwise in oCode; the
     * other field stays null, so this constructor fills exactly one of them.
     */
    public AddCoop(int ltype, String userinfo) {
        this.ltype = ltype;
        // 登录类型 3 传用户信息，其余传授权码
        if(ltype == Constants.LOGIN_WX) {
            this.uInfo = userinfo;
        }else {
            this.oCode = userinfo;
        }
    }

    public String getoCode() {
        return oCode;
    }

    public void setoCode(String oCode) {
        this.oCode = oCode;
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public String getuInfo() {
        return uInfo;
    }

    public void setuInfo(String uInfo) {
        this.uInfo = uInfo;
    }
}
