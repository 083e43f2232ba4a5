/*
 * One area record holding its name, its own areaId and an upperId, all as strings. It inherits
 * toString from BaseDomain.
 */
package com.obrevo.guogege.sdk.domain.city;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * toString comes from BaseDomain, so printing an Area uses StringUtil.getToString.
 */
public class Area extends BaseDomain {

    String areaName;
    String upperId;
    String areaId;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getUpperId() {
        return upperId;
    }

    public void setUpperId(String upperId) {
        this.upperId = upperId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
