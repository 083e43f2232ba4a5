/*
 * Holds a single int item id with plain accessors; it reads 0 until set.
 */
package com.obrevo.guogege.sdk.domain.h5;

/**
 * 商品信息
 */
public class ItemInfo {

    //商品ID
    int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
