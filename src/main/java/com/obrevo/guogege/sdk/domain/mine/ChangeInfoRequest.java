package com.obrevo.guogege.sdk.domain.mine;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 修改昵称或头像，空字符串表示不修改
 */
public class ChangeInfoRequest extends BaseDomain {

    private String nick;
    private String profile_pic;

    public ChangeInfoRequest(String nick, String profile_pic) {
        this.nick = nick;
        this.profile_pic = profile_pic;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }
}
