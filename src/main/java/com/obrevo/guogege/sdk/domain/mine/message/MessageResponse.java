/*
 * Response holding a list of MessageInfo entries and an int link_count; the count reads 0 and the
 * list is null until set.
 */
package com.obrevo.guogege.sdk.domain.mine.message;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

/**
 * 通知信息
 */
public class MessageResponse extends BaseResponse {

    List<MessageInfo> items;
    int link_count;

    public List<MessageInfo> getItems() {
        return items;
    }

    public void setItems(List<MessageInfo> items) {
        this.items = items;
    }

    public int getLink_count() {
        return link_count;
    }

    public void setLink_count(int link_count) {
        this.link_count = link_count;
    }
}
