/*
 * Response whose result holds sign-in point status: whether the user has signed today, the sign
 * day count, and today's, tomorrow's and total scores. All the values are primitives held in a
 * non-static inner class.
 */
package com.obrevo.guogege.sdk.domain.Integral;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class PointStatusResponse extends BaseResponse {
    /**
     * A non-static inner class, so each instance needs an enclosing PointStatusResponse.
     */
    public class Result {
        /**
         * These are primitives, so any field never set reads as false or 0, never null.
         */
        boolean hasSignToday;
        int signDay;
        int todayScore;
        int tomorrowScore;
        int totalScore;

        public boolean isHasSignToday() {
            return hasSignToday;
        }

        public void setHasSignToday(boolean hasSignToday) {
            this.hasSignToday = hasSignToday;
        }

        public int getSignDay() {
            return signDay;
        }

        public void setSignDay(int signDay) {
            this.signDay = signDay;
        }

        public int getTodayScore() {
            return todayScore;
        }

        public void setTodayScore(int todayScore) {
            this.todayScore = todayScore;
        }

        public int getTomorrowScore() {
            return tomorrowScore;
        }

        public void setTomorrowScore(int tomorrowScore) {
            this.tomorrowScore = tomorrowScore;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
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
