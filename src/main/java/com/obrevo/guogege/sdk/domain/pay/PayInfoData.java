/*
 * Holds a signature string, an order-info string and a boxed Long trade id, each read and written
 * through plain getters and setters that keep the underscored field names, as in getSign_str.
 */
package com.obrevo.guogege.sdk.domain.pay;

public class PayInfoData {
    String sign_str;
    String order_info;
    Long  trade_id;

    public String getSign_str() {
        return sign_str;
    }

    public void setSign_str(String sign_str) {
        this.sign_str = sign_str;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public Long getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(Long trade_id) {
        this.trade_id = trade_id;
    }
}
