/*
 * Runs once when the app process starts, in onCreate. It records the screen size and works out a
 * thumbnail size from it. It then starts the image loader, the ActiveAndroid database, the WeChat
 * API and AVOSCloud. Next it turns on cookie saving in HttpHelper and puts a device header into
 * the UserDataCommon singleton. Last, it loads the saved login fields back into that same
 * singleton. The public static fields hold state that the rest of the app reads directly, and they
 * are filled in during startup.
 */
package com.obrevo.guogege.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.activeandroid.ActiveAndroid;
import com.avos.avoscloud.AVOSCloud;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.Header;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;

/**
 * 应用入口: 初始化第三方库, 并恢复上次保存的登录状态
 */
public class LemonApplication extends Application {

    /**
     * The same id is used twice in onCreate: first to create the WeChat API object, then to
     * register the app with it.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** 微信 api */
    public static IWXAPI api;
    /**
     * Set only by restoreLogin, from the first-open preference file. It stays false when that key
     * has never been written.
     */
    public static boolean isLogin = false;
    /** 0 账号密码, 3 微信, 4 支付宝 */
    public static int LOGIN_TYPE = 0;
    /** 1 启动页登录, 2 首页登录 (Constants.LOGIN_*) */
    public static int LOGIN_STATUS = 0;
    /** 屏幕宽高(px) */
    public static int SCREEN_WIDTH;
    /**
     * Both screen values are in raw pixels from DisplayMetrics. They reflect the orientation the
     * app had when the process started.
     */
    public static int SCREEN_HEIGHT;
    /** 选图缩略图宽高(px) */
    public static int SEND_PHOTO_WIDTH;
    /**
     * Set equal to the width, so every thumbnail cell is square. On a 1080 px wide screen each
     * side is 1080 / 5 = 216 px. Integer division drops the remainder, so a width of 1078 gives
     * 215.
     */
    public static int SEND_PHOTO_HEIGHT;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        // 一行放 5 张
        SEND_PHOTO_WIDTH = SCREEN_WIDTH / 5;
        SEND_PHOTO_HEIGHT = SEND_PHOTO_WIDTH;

        // The default configuration must be given to the image loader before anything asks
        // ImageLoader.getInstance() to display an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Must run before any ActiveAndroid Model, such as ShopCartRecord, is saved or queried.
        ActiveAndroid.initialize(this);

        // The API object is stored statically, so other screens can use it without creating their
        // own.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.registerApp(WX_APP_ID);

        // Constants.DEBUG picks which pair of AVOSCloud credentials is used. It is a separate flag
        // from BuildConfig.DEBUG.
        if (Constants.DEBUG) {
            AVOSCloud.initialize(this, Constants.APP_ID_DEBUG, Constants.APP_KEY_DEBUG);
        } else {
            AVOSCloud.initialize(this, Constants.APP_ID_RELEASE, Constants.APP_KEY_RELEASE);
        }

        // 会话 cookie 持久保存, 重启后仍然有效
        HttpHelper.getInstance().saveCookie(this);
        // Both steps write into the UserDataCommon singleton. The header goes in first, then the
        // login response fields are filled by restoreLogin.
        initHeader();
        restoreLogin();
    }

    /**
     * 请求头 welinkagent 的设备信息
     */
    private void initHeader() {
        Header header = new Header();
        header.setOs("android");
        header.setOsVersion(Build.VERSION.RELEASE);
        header.setPlatform(Build.MODEL);
        // The ANDROID_ID value from secure settings is used as the device id.
        header.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        UserDataCommon.getInstance().setHeader(header);
    }

    /**
     * 上次退出时已登录 (HomeActivity 写入的 loginStatus), 则从本地数据恢复登录信息
     */
    private void restoreLogin() {
        // The login flag is stored in the first-open preference file. The account fields are read
        // from a different preference file, p, a few lines below.
        SharedPreferences first = PreferenceUtil.getFirstOpenPreference(this);
        isLogin = first.getBoolean(PreferenceUtil.LOGIN_STATUS, false);
        // On a logged-out start, the method returns here. The login response in UserDataCommon
        // stays unfilled, and LOGIN_TYPE stays 0.
        if (!isLogin) {
            return;
        }
        SharedPreferences p = PreferenceUtil.getPreference(this);
        // The singleton's existing response object is changed in place rather than replaced. Any
        // code already holding that object sees the restored values.
        LoginDataResponse data = UserDataCommon.getInstance().getLoginResponse();
        // A missing key gives an empty string, or 0 for the int fields. A partly saved login
        // therefore restores blank fields rather than failing.
        data.setPhoneNum(p.getString(PreferenceUtil.PHONE_NUM, ""));
        data.setPswd(p.getString(PreferenceUtil.LOGIN_PASSWORD, ""));
        data.setLoginType(p.getInt(PreferenceUtil.LOGIN_TYPE, 0));
        data.setUid(p.getString(PreferenceUtil.USER_ID, ""));
        data.setPid(p.getString(PreferenceUtil.PROFILE_ID, ""));
        data.setOpenid(p.getString(PreferenceUtil.OPEN_ID, ""));
        data.setBuilding(p.getString(PreferenceUtil.BUILDING, ""));
        data.setBid(p.getString(PreferenceUtil.BUILDING_ID, ""));
        data.setCommunity(p.getString(PreferenceUtil.COMMUNITY, ""));
        data.setCid(p.getString(PreferenceUtil.COMMUNITY_ID, ""));
        data.setAddress(p.getString(PreferenceUtil.ADDRESS, ""));
        data.setIdentity(p.getInt(PreferenceUtil.IDENTITY, 0));
        PreferenceUtil.setLoginData(data, p);
        // A missing login type key reads as 0, so LOGIN_TYPE falls back to 0, which the field's
        // comment lists as the account and password login.
        LOGIN_TYPE = data.getLoginType();
    }
}
