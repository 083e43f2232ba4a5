/*
 * Pair of item id and quantity, fixed at construction, that serializes to a JSON object with the
 * keys "num" and "item_id".
 */
package com.obrevo.guogege.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AddInfo {

    private final String mItemId;
    private final Integer mItemNum;

    public AddInfo(String itemId, Integer itemNum) {
        mItemId = itemId;
        mItemNum = itemNum;
    }

    public String getItemId() {
        return mItemId;
    }

    public Integer getItemNum() {
        return mItemNum;
    }

    /**
     * org.json's put removes a key whose value is null, so a null id or quantity leaves that key
     * out of the object.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("num", mItemNum);
        jsonObject.put("item_id", mItemId);
        return jsonObject;
    }
}
