// Stand-in for AMap's PoiItem: one place found by a search; travels in Intents as a Parcelable.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

    private String poiId;
    private LatLonPoint point;
    private String title;
    private String snippet;
    private String typeDes;
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String adName;
    private String adCode;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeParcelable(point, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(typeDes);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(adName);
        dest.writeString(adCode);
    }

    protected PoiItem(Parcel in) {
        poiId = in.readString();
        point = in.readParcelable(LatLonPoint.class.getClassLoader());
        title = in.readString();
        snippet = in.readString();
        typeDes = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        cityCode = in.readString();
        adName = in.readString();
        adCode = in.readString();
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
