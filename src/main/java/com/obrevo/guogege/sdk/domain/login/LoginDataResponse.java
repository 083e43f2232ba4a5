package com.obrevo.guogege.sdk.domain.login;

import com.obrevo.guogege.sdk.domain.mine.building.CommunityExtra;

/**
 * 登录返回的用户资料；phoneNum、pswd 与 loginType 在本地设置
 */
public class LoginDataResponse extends BuildingData {

    private String uid;
    private String pid;
    private String lemon_name;
    private String profile_pic;
    private String phoneNum;
    private String pswd;
    private int loginType;
    private String openid;
    private CommunityExtra ext;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLemon_name() {
        return lemon_name;
    }

    public void setLemon_name(String lemon_name) {
        this.lemon_name = lemon_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public CommunityExtra getExt() {
        return ext;
    }

    public void setExt(CommunityExtra ext) {
        this.ext = ext;
    }
}
