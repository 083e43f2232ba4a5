/*
 * Builds paged request parameters from the caller's key-value pairs plus a page size and a page
 * number.
 */
package com.obrevo.guogege.sdk.util;

import com.loopj.android.httpwelink.RequestParams;

public class ParamsFactory {

    /**
     * Same page size as Constants.PAGE_COUNT, kept as a string for the request.
     */
    public static final String DEFAULT_PAGE_COUNT = "10";

    /**
     * 创建分页参数
     * @param index 页码
     * @param keyAndValues key, value, key, value ......
     */
    public static RequestParams createPageParams(int index, Object... keyAndValues) {
        RequestParams params = new RequestParams(keyAndValues);
        params.add("sz", DEFAULT_PAGE_COUNT);
        // For index 3 the request carries pg=3 alongside sz=10.
        params.add("pg", String.valueOf(index));
        return params;
    }

}
