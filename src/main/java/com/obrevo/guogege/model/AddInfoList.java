/*
 * List of AddInfo entries that can be rendered as one JSON array string.
 */
package com.obrevo.guogege.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AddInfoList extends ArrayList<AddInfo> {

    /**
     * An empty list gives an empty string rather than "[]". An entry whose conversion throws is
     * skipped after its stack trace is printed.
     */
    public String toJson() {
        if (size() == 0) return "";
        JSONArray jsonArray = new JSONArray();
        for (AddInfo addInfo : this) {
            try {
                jsonArray.put(addInfo.toJsonObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

}
