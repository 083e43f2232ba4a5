/*
 * Cart entry that adds a quantity, a status, an int original, a reference price and a
 * specification text to the fields it inherits from Good.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.cart;

import com.obrevo.guogege.sdk.domain.trade.Good;

/**
 * 购物车条目
 */
public class CartItem extends Good{

    int item_count;//数量
    int item_status;//状态
    int original;
    Double ref_price;
    String specification;//规格描述

    /**
     * Divides the stored amount by 100, so 1250 reads as 12.5; a null field reads as 0.0.
     */
    public Double getRef_price() {
        return ref_price != null ? ref_price/100 : 0;
    }

    /**
     * Stores the value without scaling, so a value read from the getter and set back comes out 100
     * times smaller (12.5 would later read as 0.125).
     */
    public void setRef_price(Double ref_price) {
        this.ref_price = ref_price;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getItem_status() {
        return item_status;
    }

    public void setItem_status(int item_status) {
        this.item_status = item_status;
    }
}
