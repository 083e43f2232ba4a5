/*
 * Response for the pickup point list. The list is read from result.comtDos.
 */
package com.obrevo.guogege.sdk.domain.delivery;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

/**
 * 自提点列表
 */
public class PickResponse extends BaseResponse {

    /**
     * Static nested class matching the shape {"result":{"comtDos":[...]}}.
     */
    public static class Result {

        private List<Dos> comtDos;

        public List<Dos> getComtDos() {
            return comtDos;
        }

        public void setComtDos(List<Dos> comtDos) {
            this.comtDos = comtDos;
        }
    }

    /**
     * Null when the response has no result object.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
