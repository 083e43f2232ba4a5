/*
 * The address list can come back in two places: a top-level list, or result.consignees. Both are
 * kept, and either can be null, so a reader has to check which one the response filled.
 */
package com.obrevo.guogege.sdk.domain.delivery;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

/**
 * 收货地址列表
 */
public class DeliveryResponse extends BaseResponse {

    /**
     * Static nested class matching the shape {"result":{"consignees":[...]}}.
     */
    public static class Result {

        private List<Consignee> consignees;

        public List<Consignee> getConsignees() {
            return consignees;
        }

        public void setConsignees(List<Consignee> consignees) {
            this.consignees = consignees;
        }
    }

    /**
     * A separate top-level list sitting next to result.
     */
    private List<Consignee> list;
    private Result result;

    public List<Consignee> getList() {
        return list;
    }

    public void setList(List<Consignee> list) {
        this.list = list;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
