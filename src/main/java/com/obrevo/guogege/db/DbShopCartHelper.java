/*
 * Keeps a local shopping cart in the ActiveAndroid ShopCartRecord table, keyed by item id. The
 * addItem and saveItem methods reuse the first row found for an item through buildShopCart, change
 * its count, save it and post CartUpdatedEvent on the shared bus. syncToLocal instead replaces the
 * whole table with a server list. getAllCarts, sum and getItemBinder see only rows whose count is
 * positive.
 */
package com.obrevo.guogege.db;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.sdk.domain.cartList.RespCartItem;
import com.obrevo.guogege.sdk.domain.fetchItems.RespGoodItem;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;

import java.util.List;

public class DbShopCartHelper {

    public static void clean() {
        new Delete().from(ShopCartRecord.class).execute();
    }


    /**
     * Adds one unit to the item's row, first creating the row from the item when none is stored.
     */
    public static void addItem(RespGoodItem item) {
        ShopCartRecord shopCart = buildShopCart(item.getItemId(), item);
        shopCart.addCount();
        shopCart.save();
        BusProvider.getInstance().post(new CartUpdatedEvent());
    }


    public static void addItem(RespGoodItem item, int amount) {
        ShopCartRecord shopCart = buildShopCart(item.getItemId(), item);
        shopCart.addCount(amount);
        shopCart.save();
        BusProvider.getInstance().post(new CartUpdatedEvent());
    }


    /**
     * Unlike addItem, this replaces the count with amount instead of adding to it. An amount of 0
     * keeps the row but hides it from getAllCarts, which filters on count > 0.
     */
    public static void saveItem(RespGoodItem item, int amount) {
        ShopCartRecord shopCart = buildShopCart(item.getItemId(), item);
        shopCart.setCount(amount);
        shopCart.save();
        BusProvider.getInstance().post(new CartUpdatedEvent());
    }

    /**
     * Returns the stored row for itemId or, when there is none, a new unsaved record built from
     * item, which the caller must save.
     */
    private static ShopCartRecord buildShopCart(String itemId, RespGoodItem item) {
        ShopCartRecord shopCart = getShopCart(itemId);
        if (shopCart == null) {
            shopCart = new ShopCartRecord(item);
        }
        return shopCart;
    }


    /**
     * Returns the first matching row, or null when no row has this item id.
     */
    public static ShopCartRecord getShopCart(String itemId) {
        List<ShopCartRecord> carts = new Select().from(ShopCartRecord.class).where("itemId = ?", itemId).execute();
        return carts.size() == 0 ? null : carts.get(0);
    }


    public static List<ShopCartRecord> getAllCarts() {
        return new Select().from(ShopCartRecord.class).where("count > 0").execute();
    }


    /**
     * Totals price times count over rows with a positive count: rows (2.5, 2) and (1.0, 3) give
     * 5.0 + 3.0 = 8.0.
     */
    public static float sum() {
        float sum = 0.0F;
        for (ShopCartRecord cart : getAllCarts()) {
            sum += cart.getPrice() * cart.getCount();
        }
        return sum;
    }


    /**
     * Clearing before inserting makes the table mirror the server list, and a null list leaves the
     * cart empty. One event is posted after all rows are written.
     */
    public static void syncToLocal(List<RespCartItem> items) {
        clean();
        addItems(items);
        BusProvider.getInstance().post(new CartUpdatedEvent());
    }


    private static void addItems(List<RespCartItem> items) {
        if (items == null) {
            return;
        }
        for (RespCartItem item : items) {
            ShopCartRecord cart = new ShopCartRecord(item);
            cart.save();
        }
    }


    /**
     * Unlike the add methods, this posts no CartUpdatedEvent.
     */
    public static void delete(String itemId) {
        new Delete().from(ShopCartRecord.class).where("itemId = ?", itemId).execute();
    }


    /**
     * Packs the positive-count rows into parallel arrays, so index i of itemIds and itemNums
     * describes the same row. Returns null rather than empty arrays when the cart is empty.
     */
    public static ItemBinder getItemBinder() {
        List<ShopCartRecord> carts = getAllCarts();
        if (carts.size() == 0) {
            return null;
        }
        ItemBinder itemBinder = new ItemBinder();
        long[] itemIds = new long[carts.size()];
        int[] itemNums = new int[carts.size()];
        for (int i = 0; i < carts.size(); i++) {
            ShopCartRecord cartRecord = carts.get(i);
            itemIds[i] = cartRecord.getLongItemId();
            itemNums[i] = cartRecord.getCount();
        }
        itemBinder.setItemIds(itemIds);
        itemBinder.setItemNums(itemNums);
        return itemBinder;
    }


    public static class ItemBinder {

        private long[] itemIds;

        private int[] itemNums;

        public long[] getItemIds() {
            return itemIds;
        }

        public void setItemIds(long[] itemIds) {
            this.itemIds = itemIds;
        }

        public int[] getItemNums() {
            return itemNums;
        }

        public void setItemNums(int[] itemNums) {
            this.itemNums = itemNums;
        }

    }

}
