package com.obrevo.guogege.sdk.domain.mine.message;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 一条消息：标题、内容、时间（毫秒）
 */
public class MessageInfo extends BaseDomain {

    private String title;
    private String content;
    private Long c_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getC_time() {
        return c_time;
    }

    public void setC_time(Long c_time) {
        this.c_time = c_time;
    }
}
