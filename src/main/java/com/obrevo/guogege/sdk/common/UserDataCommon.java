/*
 * Holds user state in one eagerly created singleton: login response, request header, properties, a
 * cart list, a location and a head bitmap. The cart list starts null and is filled by initMap,
 * which must run before addCart, changeCartNum or deleteCart, since they iterate it directly.
 * clear resets only the login response and properties.
 */
package com.obrevo.guogege.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.obrevo.guogege.sdk.domain.Property;
import com.obrevo.guogege.sdk.domain.grouppurchase.cart.CartAddItem;
import com.obrevo.guogege.sdk.domain.login.BuildingData;
import com.obrevo.guogege.sdk.domain.login.Header;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UserDataCommon {

    /** 全局单例类 */
    private static UserDataCommon instance = new UserDataCommon();
    /**
     * Static flag shared by the whole process; no code in this class reads or writes it.
     */
    public static boolean         IS_COMMUNITY_FRESH = false;
    private Bitmap                head;
    private LoginDataResponse     loginResponse      = null;
    private Header                header             = null;
    /** 属性配置信息。 */
    private List<Property>        properties         = null;

    private List<CartAddItem>     carts              = null;

    private AMapLocation          mLocation          = null;

    /**
     * 构造方法。
     */
    private UserDataCommon() {
        properties = new ArrayList<Property>();
    }

    public static UserDataCommon getInstance() {
        return instance;
    }

    public LoginDataResponse getLoginResponse() {
        if (loginResponse == null) loginResponse = new LoginDataResponse();
        return loginResponse;
    }

    public void setLoginResponse(LoginDataResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * 将BuildingData声明的字段值复制到登录信息中
     * @param bean
     */
    public void changeLoginResponse(BuildingData bean) {
        try {
            // Only fields declared on BuildingData are copied, not inherited ones, and Field.set
            // needs the login response to be a BuildingData instance. An exception stops the copy
            // at that field and is only printed, leaving earlier fields copied.
            Field[] beanFileds = BuildingData.class.getDeclaredFields();
            for (Field f : beanFileds) {
                f.set(getLoginResponse(), f.get(bean));
            }
            LoggerUtil.info(getClass().getName(), loginResponse.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    /**
     * 初始化Property列表
     * 
     * @param properties
     * @param context
     */
    public void initPropertyList(List<Byte> properties, Context context) {}

    /**
     * 清除缓存数据
     */
    public void clear() {
        // The next getLoginResponse call creates a fresh empty response. properties is emptied in
        // place, so it must not be null here.
        loginResponse = null;
        properties.clear();
    }

    /**
     * 初始化购物车信息
     * @param pref
     */
    public void initMap(SharedPreferences pref) {
        String cartStr = pref.getString("cart", "");
        try {
            if (StringUtil.isNotEmpty(cartStr)) {
                LoggerUtil.info(getClass().getName(), "carts = " + cartStr);
                carts = JSON.parseArray(cartStr, CartAddItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After this call carts is non-null. An empty or unparsable preference keeps any earlier
        // list, or else starts an empty one.
        if (carts == null) carts = new ArrayList<CartAddItem>();
    }

    public List<CartAddItem> getCarts() {
        return carts;
    }

    public void setCarts(List<CartAddItem> carts) {
        // A null argument is ignored, so the current list stays in place.
        if (carts != null) this.carts = carts;
    }

    /**
     * 添加商品
     * @param itemId
     * @param mCount
     */
    public void addCart(long itemId, int mCount) {
        // Adds mCount to the first entry with the same id, so num 2 plus mCount 3 gives 5. When no
        // entry has that id, a new entry is appended.
        for (CartAddItem cartAddItem : carts) {
            if (cartAddItem.getItem_id().longValue() == itemId) {
                cartAddItem.setNum(cartAddItem.getNum() + mCount);
                return;
            }
        }
        carts.add(new CartAddItem(itemId, mCount));
    }

    /**
     * 更改商品数量
     * @param itemId
     * @param num
     */
    public void changeCartNum(long itemId, int num) {
        for (CartAddItem cartAddItem : carts) {
            if (cartAddItem.getItem_id().longValue() == itemId) {
                cartAddItem.setNum(num);
                return;
            }
        }
        carts.add(new CartAddItem(itemId, num));
    }

    /**
     * 删除商品
     * @param itemId
     */
    public void deleteCart(long itemId) {
        // Removes only the first matching entry. The break ends the loop before the iterator is
        // used again, which would otherwise throw ConcurrentModificationException.
        for (CartAddItem cartAddItem : carts) {
            if (itemId == cartAddItem.getItem_id().longValue()) {
                carts.remove(cartAddItem);
                break;
            }
        }
    }

    public AMapLocation getmLocation() {
        return mLocation;
    }

    public void setmLocation(AMapLocation mLocation) {
        this.mLocation = mLocation;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getHeaderValue() {
        // Returns the header as a fastjson string, or an empty string when no header is set.
        String value = "";
        if (header != null) value = JSON.toJSONString(header);
        return value;
    }

    public Bitmap getHead() {
        return head;
    }

    public void setHead(Bitmap head) {
        this.head = head;
    }

}
