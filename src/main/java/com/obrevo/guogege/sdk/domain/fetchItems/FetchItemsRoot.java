/*
 * Response for a page of category items. It adds a single result object, of this package's Result
 * type, to ResponseRoot.
 */
package com.obrevo.guogege.sdk.domain.fetchItems;

import com.obrevo.guogege.sdk.domain.response.ResponseRoot;

/**
 * fetchItems.json 的返回（Gson 解析）
 */
public class FetchItemsRoot extends ResponseRoot {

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
