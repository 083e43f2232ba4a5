/*
 * Extends BaseResponse with a list of CommunityInfo entries in the community field. The list is
 * null until set and is returned as stored.
 */
package com.obrevo.guogege.sdk.domain.response;

import com.obrevo.guogege.sdk.domain.mine.building.CommunityInfo;

import java.util.List;

public class CommunityResponse extends BaseResponse {
    List<CommunityInfo> community;

    public List<CommunityInfo> getCommunity() {
        return community;
    }

    public void setCommunity(List<CommunityInfo> community) {
        this.community = community;
    }
}
