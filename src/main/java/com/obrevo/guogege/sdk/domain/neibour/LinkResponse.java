/*
 * Response for the neighbourhood home page, with a list of Conver posts, a list of Cate categories
 * and an int link_count. Both lists are null until set.
 */
package com.obrevo.guogege.sdk.domain.neibour;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

/**
 * 邻界主页信息
 */
public class LinkResponse extends BaseResponse {


    List<Conver> convers;

    List<Cate> cates;
    /**
     * Reads 0 when not set, the same as an explicit count of zero.
     */
    int link_count;

    public List<Cate> getCates() {
        return cates;
    }

    public void setCates(List<Cate> cates) {
        this.cates = cates;
    }


    public List<Conver> getConvers() {
        return convers;
    }

    public void setConvers(List<Conver> convers) {
        this.convers = convers;
    }

    public int getLink_count() {
        return link_count;
    }

    public void setLink_count(int link_count) {
        this.link_count = link_count;
    }
}
