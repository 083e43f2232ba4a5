/*
 * Describes one entry of a property fee list: trade id, creation time, unit price, area, prom, and
 * the must and pre bill parts. Unlike in PropertyResponse, unit_price and area are primitive
 * doubles, so they default to 0.0 and are never null. Only unit_price is set from text.
 */
package com.obrevo.guogege.sdk.domain.property;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class PropertyTrade extends BaseDomain {
    long tradeId;
    long createTime;
    double unit_price;
    double area;
    String prom;
    BillToPay must;
    BillPrePay pre;

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getUnit_price() {
        return unit_price;
    }

    /**
     * Takes a String. Null or empty stores 0. Anything else goes through Double.parseDouble, so
     * "2.5" stores 2.5, and non-numeric text throws NumberFormatException.
     */
    public void setUnit_price(String unit_price) {
        if (unit_price == null || unit_price.equals("")){
            this.unit_price = 0;
            return;
        }
        this.unit_price = Double.parseDouble(unit_price);
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public BillToPay getMust() {
        return must;
    }

    public void setMust(BillToPay must) {
        this.must = must;
    }

    public BillPrePay getPre() {
        return pre;
    }

    public void setPre(BillPrePay pre) {
        this.pre = pre;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }
}
