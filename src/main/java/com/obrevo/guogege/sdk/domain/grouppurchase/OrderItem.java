/*
 * One line of an order confirmation request: a primitive long item_id and a quantity num, both set
 * in the constructor. The underscore name differs from the h5 OrderItem's itemId and count.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 确认订单的商品：item_id 与数量 num
 */
public class OrderItem extends BaseDomain {

    /**
     * A primitive long, so it can never be null. A value parsed from a string id, as
     * ShopCartRecord.getLongItemId gives, fits here directly.
     */
    private long item_id;
    private int num;

    public OrderItem(long item_id, int num) {
        this.item_id = item_id;
        this.num = num;
    }

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
