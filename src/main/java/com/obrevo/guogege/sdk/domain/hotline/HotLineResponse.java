/*
 * Response that adds a list of DepartMent entries to BaseResponse; the list is stored and returned
 * by reference and is null until set.
 */
package com.obrevo.guogege.sdk.domain.hotline;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

/**
 * 一键直拨电话
 */
public class HotLineResponse extends BaseResponse {

    List<DepartMent> lines;

    public List<DepartMent> getLines() {
        return lines;
    }

    public void setLines(List<DepartMent> lines) {
        this.lines = lines;
    }
}
