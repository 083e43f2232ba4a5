/*
 * Response that adds one Long tag to BaseResponse; the tag is null when not set.
 */
package com.obrevo.guogege.sdk.domain.mine.message;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class MessageStatusResponse extends BaseResponse {

    Long tag;

    public Long getTag() {
        return tag;
    }

    public void setTag(Long tag) {
        this.tag = tag;
    }
}
