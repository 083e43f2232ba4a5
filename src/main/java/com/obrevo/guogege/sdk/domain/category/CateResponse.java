/*
 * Response for the category list. The cates list sits inside a nested result object, so the JSON
 * shape is {"result":{"cates":[...]}}.
 */
package com.obrevo.guogege.sdk.domain.category;

import com.obrevo.guogege.sdk.domain.fetchCates.Cate;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

/**
 * 团购分类列表: result.cates
 */
public class CateResponse extends BaseResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * A static nested class, so a parser can create it without an outer CateResponse instance.
     */
    public static class Result {
        private List<Cate> cates;

        public List<Cate> getCates() {
            // Null, not empty, when the response has no cates key.
            return cates;
        }

        public void setCates(List<Cate> cates) {
            this.cates = cates;
        }
    }
}
