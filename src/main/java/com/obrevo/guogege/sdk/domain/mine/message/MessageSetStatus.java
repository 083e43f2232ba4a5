/*
 * Request with a single Long msgTag, built either empty or with the tag; being boxed, the tag can
 * be null.
 */
package com.obrevo.guogege.sdk.domain.mine.message;

/**
 * 消息已读未读状态
 */
public class MessageSetStatus {
    Long msgTag;

    public MessageSetStatus() {
    }

    public MessageSetStatus(Long msgTag) {
        this.msgTag = msgTag;
    }

    public Long getMsgTag() {
        return msgTag;
    }

    public void setMsgTag(Long msgTag) {
        this.msgTag = msgTag;
    }
}
