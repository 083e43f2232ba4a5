package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 订单、购物车中的商品。price 单位为分，getPrice 返回元
 */
public class Good extends BaseDomain {

    protected long item_id;
    private String title;
    private Double price;
    private int num;
    private String pics; // 以 ; 连接的图片地址
    private int rate; // 0 表示未评价
    private double totalPrice; // 本地计算的小计

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 分转元，null 为 0
     */
    public double getPrice() {
        return doubleGet(price);
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
