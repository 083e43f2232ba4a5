/*
 * A home page ad slot with a picture, a title and a redirect. redirectType decides how target is
 * read: as a web address, an item id, or a category id. The separate type field is stored apart
 * from redirectType, and nothing here links the two.
 */
package com.obrevo.guogege.sdk.domain.home;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 首页广告位。redirectType：310 网页，311 商品详情，312 分类；target 为对应的地址或 id
 */
public class Banner extends BaseDomain {

    private int type;
    private String picUrl;
    private String title;
    /**
     * For example, 311 means target is opened as an item detail id, while 310 means target is a
     * web address.
     */
    private int redirectType;
    /**
     * A String for all three redirect kinds, so an id target still has to be parsed by the code
     * that uses it.
     */
    private String target;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
