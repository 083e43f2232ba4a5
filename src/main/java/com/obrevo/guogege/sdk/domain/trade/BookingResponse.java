/*
 * Carries three TradeOrder lists, grouped as water, house and maintenance, on top of what
 * BaseResponse holds; each getter returns its stored list by reference, and it stays null until
 * set.
 */
package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class BookingResponse extends BaseResponse {

    List<TradeOrder> water;
    List<TradeOrder> house;
    List<TradeOrder> maintenance;

    public List<TradeOrder> getWater() {
        return water;
    }

    public void setWater(List<TradeOrder> water) {
        this.water = water;
    }

    public List<TradeOrder> getHouse() {
        return house;
    }

    public void setHouse(List<TradeOrder> house) {
        this.house = house;
    }

    public List<TradeOrder> getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(List<TradeOrder> maintenance) {
        this.maintenance = maintenance;
    }
}
