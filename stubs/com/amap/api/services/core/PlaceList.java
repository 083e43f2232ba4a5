// Part of the AMap search stand-in (no AMap counterpart): the places every search looks in,
// read from places.json beside this package on the class path.
package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {

    private static List<PoiItem> places;

    public static synchronized List<PoiItem> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** True when the place lies in the given city (name or city code); null or "" is any city. */
    public static boolean inCity(PoiItem item, String city) {
        if (city == null || city.length() == 0) {
            return true;
        }
        return city.equals(item.getCityCode()) || item.getCityName().startsWith(city);
    }

    private static List<PoiItem> load() {
        List<PoiItem> list = new ArrayList<>();
        InputStream in = PlaceList.class.getResourceAsStream("/com/amap/api/services/places.json");
        if (in == null) {
            return list;
        }
        JSONArray array;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            array = JSON.parseArray(out.toString("UTF-8"));
        } catch (IOException e) {
            return list;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            PoiItem item = new PoiItem(o.getString("id"),
                    new LatLonPoint(o.getDoubleValue("lat"), o.getDoubleValue("lon")),
                    o.getString("name"), o.getString("address"));
            item.setTypeDes(o.getString("type"));
            item.setProvinceName(o.getString("province"));
            item.setCityName(o.getString("city"));
            item.setCityCode(o.getString("citycode"));
            item.setAdName(o.getString("district"));
            item.setAdCode(o.getString("adcode"));
            list.add(item);
        }
        return list;
    }
}
