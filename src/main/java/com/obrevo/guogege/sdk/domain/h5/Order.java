/*
 * Order data sent from a web page. It holds a list of this package's OrderItem, plus a flag saying
 * whether the order started from the cart.
 */
package com.obrevo.guogege.sdk.domain.h5;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.util.List;

/**
 * H5 页面传来的下单数据
 */
public class Order extends BaseDomain {

    private List<OrderItem> items;
    private boolean fromCart;

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    /**
     * The accessor is named getFromCart rather than isFromCart. A primitive boolean, so it is
     * false when absent.
     */
    public boolean getFromCart() {
        return fromCart;
    }

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }
}
