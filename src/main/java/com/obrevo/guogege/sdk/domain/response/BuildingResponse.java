/*
 * Extends BaseResponse with a list of BuildingInfo items, kept as the same reference that was
 * passed to the setter.
 */
package com.obrevo.guogege.sdk.domain.response;

import com.obrevo.guogege.sdk.domain.mine.building.BuildingInfo;

import java.util.List;

public class BuildingResponse extends BaseResponse {
    List<BuildingInfo> items;

    public List<BuildingInfo> getItems() {
        return items;
    }

    public void setItems(List<BuildingInfo> items) {
        this.items = items;
    }
}
