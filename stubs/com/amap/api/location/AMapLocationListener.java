// Stand-in for AMap's AMapLocationListener: receives the client's answer.
package com.amap.api.location;

public interface AMapLocationListener {

    /** location is null when no position is available. */
    void onLocationChanged(AMapLocation location);
}
