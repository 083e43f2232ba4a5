// Stand-in for AMap's PoiResult: one page of places found for a query.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiResult {

    private final PoiSearch.Query query;
    private final List<PoiItem> pois;
    private final int pageCount;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois, int pageCount) {
        this.query = query;
        this.pois = pois;
        this.pageCount = pageCount;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public int getPageCount() {
        return pageCount;
    }
}
