/*
 * Response whose result carries a list of IntegralRecord entries together with a hasNext flag.
 */
package com.obrevo.guogege.sdk.domain.Integral;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class PointRecordResponse extends BaseResponse {

    /**
     * A non-static inner class, so each instance is tied to an enclosing PointRecordResponse.
     */
    public class Result {

        Boolean hasNext;
        List<IntegralRecord> pointList;

        /**
         * Returns the Boolean wrapper, so the value is null when it was never set.
         */
        public Boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(Boolean hasNext) {
            this.hasNext = hasNext;
        }

        public List<IntegralRecord> getPointList() {
            return pointList;
        }

        public void setPointList(List<IntegralRecord> pointList) {
            this.pointList = pointList;
        }
    }

    Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
