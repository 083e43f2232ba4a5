package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 投诉内容或回复，type 为1表示用户一方；pics 以 ; 连接
 */
public class SuggestionMessage extends BaseDomain {

    private int type;
    private String content;
    private Long time;
    private String pics;
    private String name;
    private String head_pic;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }
}
