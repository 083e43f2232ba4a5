/*
 * Serializable community data: a picture string, an announcement text and a list of Byte config
 * values.
 */
package com.obrevo.guogege.sdk.domain.mine.building;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class CommunityExtra extends BaseDomain implements Serializable{
    String community_pic;
    String announce;
    /**
     * Serializing this object also serializes the list, so the List implementation stored here
     * must itself be serializable or writing it fails.
     */
    List<Byte> config;

    public String getCommunity_pic() {
        return community_pic;
    }

    public void setCommunity_pic(String community_pic) {
        this.community_pic = community_pic;
    }

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public List<Byte> getConfig() {
        return config;
    }

    public void setConfig(List<Byte> config) {
        this.config = config;
    }
}
