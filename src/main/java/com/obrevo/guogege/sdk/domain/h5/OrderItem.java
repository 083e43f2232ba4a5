/*
 * An item in a web page order, using itemId and count instead of the item_id and num of the other
 * OrderItem class.
 */
package com.obrevo.guogege.sdk.domain.h5;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * H5 下单的商品
 */
public class OrderItem extends BaseDomain {

    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long itemId;
    private int count;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
