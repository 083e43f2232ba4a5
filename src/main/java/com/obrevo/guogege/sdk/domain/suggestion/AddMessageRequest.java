/*
 * Holds three strings: complainId, content and op. Each starts null and is set and read through
 * its own accessor, with no validation or trimming.
 */
package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class AddMessageRequest extends BaseDomain {
    String complainId;
    String content;
    String op;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    public String getComplainId() {
        return complainId;
    }

    public void setComplainId(String complainId) {
        this.complainId = complainId;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
