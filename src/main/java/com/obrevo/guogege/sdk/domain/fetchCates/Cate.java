/*
 * A product category made of a string categoryId and a display name. Lists of it arrive in
 * CateResponse's result.cates.
 */
package com.obrevo.guogege.sdk.domain.fetchCates;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 商品分类
 */
public class Cate extends BaseDomain {

    /**
     * A String rather than a number, so the id is passed on exactly as received.
     */
    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
