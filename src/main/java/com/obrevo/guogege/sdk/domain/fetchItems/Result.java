/*
 * A page of RespGoodItem entries with a hasNext flag, plus a map that collects extra named
 * properties added through setAdditionalProperty.
 */
package com.obrevo.guogege.sdk.domain.fetchItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result {

    private boolean hasNext;

    /**
     * Starts as an empty list, so getItems never returns null unless setItems is given null.
     */
    private List<RespGoodItem> items = new ArrayList<>();

    private java.util.Map<String, Object> additionalProperties = new HashMap<>();

    public Boolean getHasNext() {
        return hasNext;
    }

    /**
     * The field is a primitive boolean, so passing null here throws NullPointerException on
     * unboxing.
     */
    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<RespGoodItem>  getItems() {
        return items;
    }

    public void setItems(List<RespGoodItem>  items) {
        this.items = items;
    }


    /**
     * Returns the map itself, so changes made by a caller show up in this object.
     */
    public java.util.Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name replaces the value stored before it.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
