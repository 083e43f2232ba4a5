// Stand-in for AMap's Inputtips: suggests places of the local place list whose name or address
// holds the keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    /** city is a city name or city code; the answer comes later on the main looper. */
    public void requestInputtips(String keyword, String city) throws AMapException {
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem item : PlaceList.all()) {
            if (keyword != null && keyword.length() > 0 && PlaceList.inCity(item, city)
                    && (item.getTitle().contains(keyword) || item.getSnippet().contains(keyword))) {
                tips.add(new Tip(item.getTitle()));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 0);
            }
        });
    }
}
