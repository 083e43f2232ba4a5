// Stand-in for AMap's PoiSearch: searches the local place list by keyword and city, and by
// distance from a point when a bound is set.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {

        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        /** category is matched against the place type; city is a city name or city code. */
        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The answer comes later on the main looper; nearest first when a bound is set. */
    public void searchPOIAsyn() {
        // Unlike AMap's PoiSearch, which sends the query to AMap's online search service, this
        // filters and pages the local place list right here on the calling thread, so the search
        // is finished before this method returns and only the answer to the listener waits for the
        // main looper.
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PlaceList.all()) {
            if (matches(item)) {
                found.add(item);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(bound.center.distanceTo(a.getLatLonPoint()),
                            bound.center.distanceTo(b.getLatLonPoint()));
                }
            });
        }
        int size = Math.max(1, query.pageSize);
        int pageCount = (found.size() + size - 1) / size;
        int from = Math.min(found.size(), query.pageNum * size);
        int to = Math.min(found.size(), from + size);
        final PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, to)), pageCount);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }

    private boolean matches(PoiItem item) {
        if (!PlaceList.inCity(item, query.city)) {
            return false;
        }
        if (query.query != null && query.query.length() > 0
                && !item.getTitle().contains(query.query) && !item.getSnippet().contains(query.query)) {
            return false;
        }
        if (query.category != null && query.category.length() > 0
                && (item.getTypeDes() == null || !item.getTypeDes().contains(query.category))) {
            return false;
        }
        return bound == null || bound.center.distanceTo(item.getLatLonPoint()) <= bound.radius;
    }
}
