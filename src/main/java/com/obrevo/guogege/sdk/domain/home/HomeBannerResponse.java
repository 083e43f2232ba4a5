/*
 * Home page ad response. It holds a notice text and, inside result, the banners grouped into lists
 * under string keys.
 */
package com.obrevo.guogege.sdk.domain.home;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;
import java.util.TreeMap;

/**
 * 首页广告，banners 以类型编号为键
 */
public class HomeBannerResponse extends BaseResponse {

    public static class Result {

        private String notice;
        /**
         * TreeMap keeps its keys in string order, not number order. For example, "10" comes before
         * "2" when iterating.
         */
        private TreeMap<String, List<Banner>> banners;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public TreeMap<String, List<Banner>> getBanners() {
            return banners;
        }

        public void setBanners(TreeMap<String, List<Banner>> banners) {
            this.banners = banners;
        }
    }

    /**
     * Null when the response has no result object, so the notice and banners cannot be read
     * without a check.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
