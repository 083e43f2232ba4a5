/*
 * Stores one local cart line as an ActiveAndroid row. The row holds the item id, title,
 * specification, picture string, price and a count. It can be built from a category list item,
 * where count starts at 0, or from a server cart entry, where count is copied from num. Callers
 * change the quantity with addCount or setCount.
 */
package com.obrevo.guogege.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.obrevo.guogege.sdk.domain.cartList.RespCartItem;
import com.obrevo.guogege.sdk.domain.fetchItems.RespGoodItem;

/**
 * 本地购物车中的一个商品 (ActiveAndroid 表). price 单位为分
 */
@Table(name = "ShopCartRecord")
public class ShopCartRecord extends Model {

    @Column(name = "itemId")
    private String itemId;

    @Column(name = "count")
    private int count;

    @Column(name = "title")
    private String title;

    @Column(name = "spec")
    private String spec;

    @Column(name = "pic")
    private String pic;

    @Column(name = "price")
    private float price;

    /**
     * ActiveAndroid uses the no-argument constructor to create objects when it loads rows.
     */
    public ShopCartRecord() {
        super();
    }

    /**
     * Count is left at 0 here, so it is the caller's job to add the first unit. The sold count and
     * reference price are not copied.
     */
    public ShopCartRecord(RespGoodItem item) {
        super();
        itemId = item.getItemId();
        title = item.getTitle();
        spec = item.getSpecification();
        pic = item.getPics();
        price = item.getPrice();
    }

    public ShopCartRecord(RespCartItem item) {
        super();
        itemId = item.getItemId();
        title = item.getTitle();
        spec = item.getSpecification();
        pic = item.getPics();
        price = item.getPrice();
        // The server quantity becomes the local count, so a server entry with num 3 starts at
        // count 3.
        count = item.getNum();
    }

    public void addCount() {
        count++;
    }

    public void addCount(int amount) {
        // There is no bound check. A negative amount lowers the count and can take it below zero.
        count += amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getItemId() {
        return itemId;
    }

    public long getLongItemId() {
        // Long.parseLong throws NumberFormatException when itemId is null or not a decimal number.
        return Long.parseLong(itemId);
    }

    public String getTitle() {
        return title;
    }

    public String getSpec() {
        return spec;
    }

    public String getPic() {
        return pic;
    }

    public float getPrice() {
        return price;
    }
}
