/*
 * Order confirmation request built from a list of OrderItem. The constructor sets only items, so
 * from stays null unless setFrom is called. The value "cart" marks an order made from the shopping
 * cart.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.util.List;

/**
 * 确认订单请求，from 为 cart 表示来自购物车
 */
public class OrderRequest extends BaseDomain {

    private List<OrderItem> items;
    private String from;

    public OrderRequest(List<OrderItem> items) {
        // The list reference is stored as given, not copied.
        this.items = items;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
