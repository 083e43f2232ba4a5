package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 新建投诉，picUrls 为以 ; 连接的图片地址
 */
public class AddSuggestionRequest extends BaseDomain {

    private String title;
    private String content;
    private String picUrls;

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

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }
}
