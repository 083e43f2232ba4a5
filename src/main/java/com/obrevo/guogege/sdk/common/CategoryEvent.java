package com.obrevo.guogege.sdk.common;

/**
 * Bus event: show the category with this id on the category tab.
 */
public class CategoryEvent {

    private String cateId;

    public CategoryEvent(String cateId) {
        this.cateId = cateId;
    }

    public String getCateId() {
        return cateId;
    }
}
