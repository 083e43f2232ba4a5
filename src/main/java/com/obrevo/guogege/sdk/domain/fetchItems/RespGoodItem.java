/*
 * A product in the category list, with id, title, specification, sold count, price, reference
 * price and picture string. ShopCartRecord's constructor copies the id, title, specification,
 * picture string and price, but not soldCnt or refPrice. Item.toGoodItem builds one of these from
 * a detail response.
 */
package com.obrevo.guogege.sdk.domain.fetchItems;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 分类列表中的商品（Gson 解析）。price 与 refPrice 单位为分，原样交给价格控件
 */
public class RespGoodItem extends BaseDomain {

    private String itemId;
    private String title;
    private String specification;
    /**
     * A primitive int, so it reads 0 when absent.
     */
    private int soldCnt;
    /**
     * For example, 1250 means 12.50 yuan. Float stores whole numbers of fen exactly up to
     * 16777216.
     */
    private float price;
    /**
     * Same unit as price. It is not copied into ShopCartRecord.
     */
    private float refPrice;
    private String pics; // 以 ; 连接的图片地址

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getSoldCnt() {
        return soldCnt;
    }

    public void setSoldCnt(int soldCnt) {
        this.soldCnt = soldCnt;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(float refPrice) {
        this.refPrice = refPrice;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
