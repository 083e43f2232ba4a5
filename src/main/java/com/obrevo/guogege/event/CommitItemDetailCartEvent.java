/*
 * Event pairing an item-detail Item with a number as one payload. Both values can be replaced
 * through setters after construction.
 */
package com.obrevo.guogege.event;

import com.obrevo.guogege.sdk.domain.itemdetail.Item;

public class CommitItemDetailCartEvent {

    private Item mItem;

    private int mNumber;

    public CommitItemDetailCartEvent(Item item, int number) {
        mItem = item;
        mNumber = number;
    }

    public Item getItem() {
        return mItem;
    }

    public void setItem(Item item) {
        mItem = item;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        mNumber = number;
    }

}
