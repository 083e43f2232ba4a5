/*
 * A pickup point with an id, name, phone, and province, city, district and location text. It
 * implements Serializable, so a chosen point can be passed whole inside an Intent or Bundle. Plain
 * field-and-accessor object with no logic.
 */
package com.obrevo.guogege.sdk.domain.delivery;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.io.Serializable;

/**
 * 自提点
 */
public class Dos extends BaseDomain implements Serializable {

    /**
     * Boxed Long, which is null until set.
     */
    private Long id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    /**
     * Free text, separate from the province, city and district fields.
     */
    private String location;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
