/*
 * A cart line holding an item id and a quantity. The boxed item_id is null after the no-argument
 * constructor, while the two-argument one boxes its long into it.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.cart;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 本地购物车条目
 */
public class CartAddItem extends BaseDomain {

    /**
     * A Long, unlike the primitive long the constructor takes, so it can be null.
     */
    private Long item_id;
    private int num;

    /**
     * Leaves item_id null and num 0 until the setters are called.
     */
    public CartAddItem() {
    }

    public CartAddItem(long item_id, int num) {
        this.item_id = item_id;
        this.num = num;
    }

    public Long getItem_id() {
        return item_id;
    }

    public void setItem_id(Long item_id) {
        this.item_id = item_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
