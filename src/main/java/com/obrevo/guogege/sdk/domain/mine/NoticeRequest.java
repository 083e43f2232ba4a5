/*
 * Request carrying one announcement id string, given through the constructor; the class has no
 * no-argument constructor.
 */
package com.obrevo.guogege.sdk.domain.mine;

/**
 * 公告列表，修改公告
 */
public class NoticeRequest {
    String annId;

    public NoticeRequest(String annId) {
        this.annId = annId;
    }

    public String getAnnId() {
        return annId;
    }

    public void setAnnId(String annId) {
        this.annId = annId;
    }
}
