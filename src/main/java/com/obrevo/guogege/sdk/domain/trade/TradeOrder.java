package com.obrevo.guogege.sdk.domain.trade;

import java.util.List;

/**
 * 订单列表中的一个订单及其商品
 */
public class TradeOrder extends Trade {

    private List<Good> items;

    public List<Good> getItems() {
        return items;
    }

    public void setItems(List<Good> items) {
        this.items = items;
    }
}
