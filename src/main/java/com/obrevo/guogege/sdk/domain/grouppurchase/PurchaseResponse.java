/*
 * Response listing group-purchase goods in items, together with first_item and first_url. The list
 * can be ordered by item_status with PurchaseCompare.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class PurchaseResponse extends BaseResponse {

    Long first_item;
    String first_url;
    /**
     * Null until set, so check for null before sorting or iterating.
     */
    List<GroupGood> items;

    public List<GroupGood> getItems() {
        return items;
    }

    public void setItems(List<GroupGood> items) {
        this.items = items;
    }

    public Long getFirst_item() {
        return first_item;
    }

    public void setFirst_item(Long first_item) {
        this.first_item = first_item;
    }

    public String getFirst_url() {
        return first_url;
    }

    public void setFirst_url(String first_url) {
        this.first_url = first_url;
    }
}
