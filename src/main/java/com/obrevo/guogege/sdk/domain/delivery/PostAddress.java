/*
 * An address chosen on the map, with name, province, city, district, city code, a geo field,
 * latitude, longitude, postcode and address. Every field, the coordinates included, is a String,
 * so values are kept exactly as given and never parsed as numbers. DeliveryRequest carries it as
 * JSON text in its addr field.
 */
package com.obrevo.guogege.sdk.domain.delivery;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 地图选点得到的地址，作为 JSON 文本放在 DeliveryRequest.addr 中
 */
public class PostAddress extends BaseDomain {

    private String name;
    private String city;
    private String district;
    private String province;
    /**
     * Kept as text separate from the city name.
     */
    private String citycode;
    /**
     * A string field set and read as it stands, with no parsing here.
     */
    private String addrgeo;
    /**
     * Latitude and longitude are strings, so no number rounding happens inside this class.
     */
    private String latitude;
    private String longitude;
    /**
     * A String, so leading zeros in a postcode are kept.
     */
    private String postcode;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getAddrgeo() {
        return addrgeo;
    }

    public void setAddrgeo(String addrgeo) {
        this.addrgeo = addrgeo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
