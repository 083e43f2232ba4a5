/*
 * Extends BaseResponse with property details: building and prom strings, boxed Double area,
 * unit_price and arreas, and int and long values for counts, months, start, end and preStart. The
 * three Double fields are read through doubleGet instead of being returned directly. Every other
 * getter returns its field as stored. Primitive fields stay 0 until set.
 */
package com.obrevo.guogege.sdk.domain.property;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class PropertyResponse extends BaseResponse {
    String building;
    /**
     * Boxed, so an unset value stays null. getArea still returns a primitive double, while
     * getUnit_price and getArreas return Double.
     */
    Double area;
    Double unit_price;
    String prom;
    Double arreas;
    /**
     * Held as an int, not a boolean, and passed through unchanged by its getter and setter.
     */
    int hasMustPmf;
    long preStart;
    int rmd_count;
    int months;
    long start;
    long end;

    public int getHasMustPmf() {
        return hasMustPmf;
    }

    public void setHasMustPmf(int hasMustPmf) {
        this.hasMustPmf = hasMustPmf;
    }

    public Double getUnit_price() {
        return doubleGet(unit_price);
    }

    public void setUnit_price(Double unit_price) {
        this.unit_price = unit_price;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public double getArea() {
        return doubleGet(area);
    }

    public int getRmd_count() {
        return rmd_count;
    }

    public void setRmd_count(int rmd_count) {
        this.rmd_count = rmd_count;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public Double getArreas() {
        return doubleGet(arreas);
    }

    public void setArreas(Double arreas) {
        this.arreas = arreas;
    }

    public long getPreStart() {
        return preStart;
    }

    public void setPreStart(long preStart) {
        this.preStart = preStart;
    }
}
