// Stand-in for AMap's AMapLocationClient: no device fix here; the position comes from the system
// property guogege.location ("lat,lon"), the address from the nearest place of the search
// stand-in's place list. Unset or unreadable -> the listener gets null (no position).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {

    public static final String PROPERTY = "guogege.location";

    // 离最近地点超过这个距离（米）就不填地址
    private static final double NEAR = 5000;

    private AMapLocationListener listener;
    private boolean started;

    /**
     * The context is ignored.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Answers once, later on the main looper, unless stopLocation comes first. */
    public void startLocation() {
        started = true;
        final AMapLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // There is one answer per start here, whereas AMap's client keeps sending fixes at
                // an interval until stopLocation, unless it is set to locate once.
                if (started && listener != null) {
                    started = false;
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    private static AMapLocation locate() {
        String value = System.getProperty(PROPERTY);
        if (value == null) {
            // AMap reports a failure as a location carrying an error code; this stub passes null
            // instead.
            return null;
        }
        String[] parts = value.split(",");
        LatLonPoint here;
        try {
            here = new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return null;
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(here.getLatitude());
        location.setLongitude(here.getLongitude());
        PoiItem nearest = null;
        for (PoiItem item : PlaceList.all()) {
            if (nearest == null || here.distanceTo(item.getLatLonPoint()) < here.distanceTo(nearest.getLatLonPoint())) {
                nearest = item;
            }
        }
        if (nearest != null && here.distanceTo(nearest.getLatLonPoint()) <= NEAR) {
            location.setProvince(nearest.getProvinceName());
            location.setCity(nearest.getCityName());
            location.setCityCode(nearest.getCityCode());
            location.setDistrict(nearest.getAdName());
            location.setAdCode(nearest.getAdCode());
            location.setStreet(nearest.getSnippet());
            location.setAddress(nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName()
                    + nearest.getSnippet());
        }
        return location;
    }
}
