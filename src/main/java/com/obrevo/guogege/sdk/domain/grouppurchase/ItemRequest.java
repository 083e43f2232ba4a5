/*
 * Request pairing an item id with a groupon id; both are Long wrappers set by the constructor and
 * may be null.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

public class ItemRequest {

    Long itemId;
    Long grouponId;

    public ItemRequest(Long itemId, Long grouponId) {
        this.itemId = itemId;
        this.grouponId = grouponId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getGrouponId() {
        return grouponId;
    }

    public void setGrouponId(Long grouponId) {
        this.grouponId = grouponId;
    }
}
