/*
 * A server cart entry with getters only and no setters, so its values come only from parsing.
 * ShopCartRecord copies every field, and num becomes the local count.
 */
package com.obrevo.guogege.sdk.domain.cartList;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 服务器购物车中的一条（Gson 解析），写入本地 ShopCartRecord。price 单位为分
 */
public class RespCartItem extends BaseDomain {

    private String itemId;
    private String title;
    private String specification;
    /**
     * Float holds whole numbers of fen exactly up to 16777216, which is about 167772 yuan.
     */
    private float price;
    private String pics; // 以 ; 连接的图片地址
    /**
     * Quantity of this item in the server cart.
     */
    private int num;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getSpecification() {
        return specification;
    }

    public float getPrice() {
        return price;
    }

    public String getPics() {
        return pics;
    }

    public int getNum() {
        return num;
    }
}
