/*
 * Response body for the server cart. It adds a single items list to ResponseRoot, and
 * ShopCartRecord builds local cart rows from those entries.
 */
package com.obrevo.guogege.sdk.domain.cartList;

import com.obrevo.guogege.sdk.domain.response.ResponseRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * oCartItems.json 的返回（Gson 解析）。没有 items 时返回空列表
 */
public class CartListRoot extends ResponseRoot {

    private List<RespCartItem> items;

    public List<RespCartItem> getItems() {
        // The new list is saved into the field, so entries a caller adds to the returned list stay
        // on this object.
        if (items == null) items = new ArrayList<RespCartItem>();
        return items;
    }

    public void setItems(List<RespCartItem> items) {
        this.items = items;
    }
}
