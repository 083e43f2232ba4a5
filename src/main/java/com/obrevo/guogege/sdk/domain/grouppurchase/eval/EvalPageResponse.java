/*
 * Response whose data holds a trade id, two amounts and a list of evaluation entries; the two
 * amount getters scale the stored values down by 100.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.eval;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class EvalPageResponse extends BaseResponse {

    EvalData data;

    public EvalData getData() {
        return data;
    }

    public void setData(EvalData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating an instance needs an enclosing EvalPageResponse
     * object.
     */
    public class EvalData{
        Double payment;
        Double totalFee;
        Long trade_id;
        List<EvalInfo> items;

        /**
         * Divides by 100, so a stored 3990 reads as 39.9; null reads as 0.0.
         */
        public Double getTotalFee() {
            return totalFee != null ? totalFee/100 : 0;
        }

        public void setTotalFee(Double totalFee) {
            this.totalFee = totalFee;
        }

        public Long getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(Long trade_id) {
            this.trade_id = trade_id;
        }

        /**
         * Scales the same way as getTotalFee; both setters store values unscaled, so get and set
         * are not symmetric.
         */
        public Double getPayment() {
            return payment != null ? payment/100 : 0;
        }

        public void setPayment(Double payment) {
            this.payment = payment;
        }

        public List<EvalInfo> getItems() {
            return items;
        }

        public void setItems(List<EvalInfo> items) {
            this.items = items;
        }
    }
}
