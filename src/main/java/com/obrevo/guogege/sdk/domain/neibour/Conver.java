/*
 * A single post entry holding content, a pics string, the poster's name and picture, favour and
 * reply counts, a fav_yet int, an id and a Long time. It has only plain accessors, and no field is
 * derived or checked.
 */
package com.obrevo.guogege.sdk.domain.neibour;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 邻界信息
 */
public class Conver extends BaseDomain {
    /**
     * A single String rather than a list; this class does not split it into separate pictures.
     */
    String pics;
    String profile_pic;
    String con_name;
    int favour_count;
    int reply_count;
    String conv_id;
    String content;
    String lemon_name;
    /**
     * An int rather than a boolean, and this class gives no meaning to its values; it reads 0 when
     * unset.
     */
    int fav_yet;
    /**
     * A boxed Long, so it is null until set, unlike the int counters, which default to 0.
     */
    Long time;

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getLemon_name() {
        return lemon_name;
    }

    public void setLemon_name(String lemon_name) {
        this.lemon_name = lemon_name;
    }

    public String getCon_name() {
        return con_name;
    }

    public void setCon_name(String con_name) {
        this.con_name = con_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getFavour_count() {
        return favour_count;
    }

    public void setFavour_count(int favour_count) {
        this.favour_count = favour_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public String getConv_id() {
        return conv_id;
    }

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public int getFav_yet() {
        return fav_yet;
    }

    public void setFav_yet(int fav_yet) {
        this.fav_yet = fav_yet;
    }

    /**
     * Returns the boxed value; unboxing a null result into a long throws NullPointerException.
     */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
