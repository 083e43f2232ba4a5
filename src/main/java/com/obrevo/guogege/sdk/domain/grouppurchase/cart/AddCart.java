/*
 * Request body that carries a list of cart entries to add; the list is stored as passed, with no
 * copy and no checks.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.cart;

import java.util.List;

/**
 * 添加购物车条目
 */
public class AddCart {

    List<CartAddItem> items;

    public AddCart(List<CartAddItem> items) {
        this.items = items;
    }

    public List<CartAddItem> getItems() {
        return items;
    }

    public void setItems(List<CartAddItem> items) {
        this.items = items;
    }
}
