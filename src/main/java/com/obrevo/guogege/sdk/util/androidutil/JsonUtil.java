/*
 * Converts JSON strings into bean instances with fastjson. The longer getResponse parses the outer
 * bean, maps each element of a named array by one of its field values, and passes that map to a
 * setter on the bean; both forms print any exception and return null.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json解析的帮助类
 */
public class JsonUtil {


    /**
     * 处理返回结果中只有一层对象的情况
     *
     * @param context     上下文
     * @param response    响应
     * @param resClass    响应中的Bean的class
     */
    public static Object getResponse(Context context, Object response,
                                     Class resClass) {
        Object res = null;
        try {
            // response must be a String; newInstance fails into the catch when resClass lacks an
            // accessible no-argument constructor.
            String jsonString = (String) response;
            resClass.newInstance();
            res = JSON.parseObject(jsonString, resClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    public static Object getResponse(Context context, Object response, Class resClass, String resMethod, Class object, String objectFieldName, String array) {
        Object res = null;
        Map<Object, Object> resMap = new HashMap<Object, Object>();
        String jsonString = (String) response;
        try {
            JSONObject jsObject = new JSONObject(jsonString);
            res = JsonUtil.getResponse(context, response, resClass);
            JSONArray jsonArray = jsObject.getJSONArray(array);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The same constructor check is made on the element class before each element is
                // parsed.
                object.newInstance();
                Method getId = object.getMethod(StringUtil.getMethodGet(objectFieldName));
                Object item = JSON.parseObject(jsonArray.getString(i), object);
                // Keys come from the getter named by StringUtil.getMethodGet(objectFieldName);
                // elements sharing a key keep only the last one.
                resMap.put(getId.invoke(item), item);
            }
            // With an empty array no setter is called and the bean keeps its parsed state.
            if (resMap != null && !resMap.isEmpty()) {
                Method resSetter = resClass.getMethod(StringUtil.getMethodSet(resMethod), Map.class);
                resSetter.invoke(res, resMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }

    public static String[] splitPics(String string) {
        if (string == null) {
            // null input gives an empty array rather than null.
            return new String[0];
        } else {
            return string.split(Constants.SPLIT_PIC_PATHS);
        }
    }
}
