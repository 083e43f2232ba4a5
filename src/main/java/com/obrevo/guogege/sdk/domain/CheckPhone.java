/*
 * Holds the act, checkNO, mobile and reg values sent for a phone check. Three constructors fill
 * successively fewer fields, and any field they omit stays null until its setter is called.
 */
package com.obrevo.guogege.sdk.domain;

public class CheckPhone {

    String act;
    String checkNO;
    String mobile;
    String reg;

    public CheckPhone(String act, String checkNO, String mobile, String reg) {
        this.act = act;
        this.checkNO = checkNO;
        this.mobile = mobile;
        this.reg = reg;
    }

    /**
     * checkNO is left null, so call setCheckNO afterwards if it is needed.
     */
    public CheckPhone(String act, String mobile, String reg) {
        this.act = act;
        this.mobile = mobile;
        this.reg = reg;
    }

    /**
     * Both checkNO and reg stay null with this constructor.
     */
    public CheckPhone(String act, String mobile) {
        this.act = act;
        this.mobile = mobile;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getCheckNO() {
        return checkNO;
    }

    public void setCheckNO(String checkNO) {
        this.checkNO = checkNO;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }
}
