package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 投诉记录，status 0..3
 */
public class SuggestionRecord extends BaseDomain {

    private String title;
    private Long start;
    private Long end;
    private int status;
    private String cp_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCp_id() {
        return cp_id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }
}
