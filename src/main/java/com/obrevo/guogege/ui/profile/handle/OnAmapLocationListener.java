/*
 * Callback interface that hands one AMapLocation to its implementer.
 */
package com.obrevo.guogege.ui.profile.handle;

import com.amap.api.location.AMapLocation;

public interface OnAmapLocationListener {
    void onLocationComplete(AMapLocation location);
}
