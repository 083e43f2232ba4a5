/*
 * Wraps an AMap location client for single fixes. location starts the client, and the first
 * callback stops it, stores a non-null location in UserDataCommon and passes the result, including
 * null, to the listener.
 */
package com.obrevo.guogege.ui.profile.handle;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.obrevo.guogege.sdk.common.UserDataCommon;

/**
 * 高德定位: 请求一次位置, 保存到 UserDataCommon 后回调 onLocationComplete (无位置时为 null)
 */
public class LocationHadle implements AMapLocationListener {

    private AMapLocationClient mClient;
    private OnAmapLocationListener mListener;

    public LocationHadle(Context context, OnAmapLocationListener listener) {
        mListener = listener;
        mClient = new AMapLocationClient(context);
        mClient.setLocationListener(this);
    }

    public void location() {
        mClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopping inside the callback makes each location call yield one fix; calling location
        // again starts a new one.
        mClient.stopLocation();
        if (location != null) {
            UserDataCommon.getInstance().setmLocation(location);
        }
        if (mListener != null) {
            mListener.onLocationComplete(location);
        }
    }
}
