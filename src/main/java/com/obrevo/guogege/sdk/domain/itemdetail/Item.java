/*
 * Product detail data with getters only. Its values come from parsing, including boxed Double
 * prices, features and detail images. toGoodItem copies the id, title, specification, sold count,
 * prices and pictures into a RespGoodItem. That lets ShopCartRecord build a cart row from the
 * detail screen the same way it does from the category list.
 */
package com.obrevo.guogege.sdk.domain.itemdetail;

import com.obrevo.guogege.model.Feature;
import com.obrevo.guogege.sdk.domain.BaseDomain;
import com.obrevo.guogege.sdk.domain.fetchItems.RespGoodItem;

/**
 * 商品详情（Gson 解析）。price 与 refPrice 单位为分；pics 与 detail 为以 ; 连接的图片地址
 */
public class Item extends BaseDomain {

    private String itemId;
    private String pics;
    private String title;
    private String specification;
    /**
     * Boxed Double, so the price is null when absent. toGoodItem turns null into 0.
     */
    private Double price;
    private Double refPrice;
    private int soldCnt;
    private Feature features;
    private String detail;

    public String getItemId() {
        return itemId;
    }

    public String getPics() {
        return pics;
    }

    public String getTitle() {
        return title;
    }

    public String getSpecification() {
        return specification;
    }

    public Double getPrice() {
        return price;
    }

    public Double getRefPrice() {
        return refPrice;
    }

    public int getSoldCnt() {
        return soldCnt;
    }

    public Feature getFeatures() {
        return features;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * 转成分类列表的商品，供加入本地购物车
     */
    public RespGoodItem toGoodItem() {
        // Features and detail are not copied, because RespGoodItem has no fields for them.
        RespGoodItem good = new RespGoodItem();
        good.setItemId(itemId);
        good.setTitle(title);
        good.setSpecification(specification);
        good.setSoldCnt(soldCnt);
        // Null becomes 0. Otherwise the double is narrowed to float: 1250.0 becomes 1250f, and
        // whole fen values above 16777216 may be rounded.
        good.setPrice(price == null ? 0 : price.floatValue());
        // Treated the same way as price: null becomes 0, otherwise the value is narrowed to float.
        good.setRefPrice(refPrice == null ? 0 : refPrice.floatValue());
        good.setPics(pics);
        return good;
    }
}
