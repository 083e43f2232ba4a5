/*
 * Stores and restores login, address and profile data in private SharedPreferences files, and
 * links the stored community and user ids to the push installation. The phone, WX and Ali login
 * paths each write their own set of keys; removeLoginData wipes a file while keeping the phone
 * number, and setUser and setLoginData read values back into objects. The login status flag lives
 * in the separate firstOpen file rather than in the preference passed in.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.domain.User;
import com.obrevo.guogege.sdk.domain.login.BuildingData;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.domain.login.thirdparty.ThirdLoginResponse;
import com.obrevo.guogege.wxapi.domain.response.WXUSerInfoResponse;

/**
 * 需要保存的键值对存取
 */

public class PreferenceUtil {
    /**
     * These name the preference files opened by getPreference and getSpecialPreference;
     * getFirstOpenPreference opens a third file named by FIRST_OPEN.
     */
    public static final String PREFERENCE = "weblink";
    public static final String PREFERENCE_SPECIAL = "weblink_special";
    public static final String CART = "cart";
    public static final String ADDRESS = "address";
    public static final String IDENTITY = "identity";
    public static final String CHANNEL_ID = "channels";
    public static final String OS_VERSION = "osVersion";
    public static final String DEVICE_ID = "deviceId";
    public static final String PLATFORM = "platform";
    public static final String OS = "os";
    /**
     * PREFERENCE_FIRST_OPEN and FIRST_OPEN hold the same string, so either names the firstOpen
     * file.
     */
    public static final String PREFERENCE_FIRST_OPEN = "firstOpen";
    public static final String START_COUNT = "startCount";
    public static final String FIRST_OPEN = "firstOpen";

    /**
     * sp 参数
     */
    public static final String PHONE_NUM = "phoneNum";// 手机号
    /**
     * Differs from IntentUtil.LOGIN_PASSWORD, whose extra key is a different string.
     */
    public static final String LOGIN_PASSWORD = "loginPass";//登录密码
    public static final String PROFILE_PIC = "profilePic";
    public static final String LEMON_NAME = "lemonName";
    public static final String COMMUNITY_ID = "communityId";
    public static final String BUILDING_ID = "buildingId";
    public static final String BUILDING = "building";
    public static final String COMMUNITY = "community";
    public static final String LOGIN_STATUS = "loginStatus";
    public static final String LOGIN_TYPE = "loginType";
    public static final String OPEN_ID = "openid";
    public static final String ANNOUNCE = "announce";

    public static final String USER_ID = "userId";
    public static final String PROFILE_ID = "profileId";

    /**
     * 保存登录数据
     *
     * @param context
     * @param preference
     * @param response
     */
    public static void saveLoginData(Context context, SharedPreferences preference, LoginDataResponse response) {
        // LoginDataResponse is a BuildingData, so this overload stores the address fields first,
        // with isSave false so no installation update happens.
        saveLoginData(context, preference, response, false);
        // A second commit then writes the account fields and drops any saved password.
        preference.edit().putString(PHONE_NUM, response.getPhoneNum())
                .remove(LOGIN_PASSWORD)
                .putString(PROFILE_PIC, response.getProfile_pic())
                .putString(LEMON_NAME, response.getLemon_name())
                .putInt(LOGIN_TYPE, response.getLoginType())
                .putString(USER_ID, response.getUid())
                .putString(PROFILE_ID, response.getPid()).commit();
        // 登录状态立即保存, 进程被回收后下次启动也能恢复 (HomeActivity 只在销毁时写)
        getFirstOpenPreference(context).edit().putBoolean(LOGIN_STATUS, true).commit();
    }

    /**
     * 保存登录数据
     *
     * @param context
     * @param preference
     * @param response
     * @param isSave     是否需要通知服务器注册Channel
     */
    public static void saveLoginData(Context context, SharedPreferences preference, BuildingData response, boolean isSave) {
        preference.edit()
                .putString(BUILDING, response.getBuilding())
                .putString(BUILDING_ID, response.getBid())
                .putString(COMMUNITY, response.getCommunity())
                .putString(COMMUNITY_ID, response.getCid())
                .putString(ADDRESS, response.getAddress())
                .putInt(IDENTITY, response.getIdentity()).commit();
        // Only when isSave is true is the installation updated, reading the community and user ids
        // just committed.
        if (isSave) {
            saveInstallationId(context, preference);

        }
    }


    public static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(PREFERENCE,
                Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSpecialPreference(Context context) {
        return context.getSharedPreferences(PREFERENCE_SPECIAL,
                Context.MODE_PRIVATE);
    }

    /**
     * 将communityId 保存到Installation中
     * 帮助communityId和channelId关联
     *
     * @param context
     * @param preference
     */
    public static void saveInstallationId(Context context, SharedPreferences preference) {
        final AVInstallation installation = AVInstallation.getCurrentInstallation();
        // Missing ids fall back to fixed default strings here, while the subscription below uses
        // an empty channel name instead.
        installation.put(COMMUNITY_ID, preference.getString(COMMUNITY_ID, "111"));
        installation.put(USER_ID, preference.getString(USER_ID, "222"));
        // Subscribes push for the channel named by the community id, with a null activity class.
        PushService.subscribe(context, preference.getString(COMMUNITY_ID, ""), null);
        LoggerUtil.info(PreferenceUtil.class.getName(), "communityId = " + AVInstallation.getCurrentInstallation().getString(COMMUNITY_ID) + " userId = " +
                AVInstallation.getCurrentInstallation().getString(USER_ID) + " channels = " + AVInstallation.getCurrentInstallation().getString(CHANNEL_ID));
        // After the first background save completes, whatever its exception, the current
        // installation is saved once more and the stored values are logged.
        installation.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException avException) {
                AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException avException1) {
                        LoggerUtil.info(PreferenceUtil.class.getName(), "communityId = " + AVInstallation.getCurrentInstallation().getString(COMMUNITY_ID) + " userId = " +
                                AVInstallation.getCurrentInstallation().getString(USER_ID) + " channels = " + AVInstallation.getCurrentInstallation().getString(CHANNEL_ID));

                    }
                });

            }
        });
    }


    /**
     * 清除登录数据，只保留手机号
     *
     * @param preference
     */
    public static void removeLoginData(SharedPreferences preference) {
        // The phone number must be read first because clear() erases it; the two commits leave the
        // file briefly empty in between.
        String phoneNum = preference.getString(PHONE_NUM, "");
        preference.edit().clear().commit();
        preference.edit().putString(PHONE_NUM, phoneNum).commit();
    }

    public static void setUser(SharedPreferences loginPreference, User user) {
        String phone = loginPreference.getString(PHONE_NUM, "");
        // saveLoginData removes this key, so after it the password reads as an empty string unless
        // written again.
        String pswd = loginPreference.getString(LOGIN_PASSWORD, "");
        loginPreference.getString(COMMUNITY_ID, "");
        user.setP(pswd);
        user.setM(phone);
    }

    public static void saveWXLogin(SharedPreferences preference, WXUSerInfoResponse response) {
        // Updates the shared in-memory login response as well as the file, so both agree after a
        // WX login.
        LoginDataResponse loginDataResponse = UserDataCommon.getInstance().getLoginResponse();
        loginDataResponse.setLemon_name(response.getNickname());
        loginDataResponse.setProfile_pic(response.getHeadimgurl().replaceAll("\\\\", ""));
        loginDataResponse.setLoginType(Constants.LOGIN_WX);
        loginDataResponse.setOpenid(response.getOpenid());

        // The phone number saved here comes from the in-memory response, so it keeps whatever that
        // response already held.
        preference.edit().putString(LEMON_NAME, loginDataResponse.getLemon_name())
                .putString(PROFILE_PIC, loginDataResponse.getProfile_pic().replaceAll("\\\\", ""))
                .putInt(LOGIN_TYPE, Constants.LOGIN_WX).putString(OPEN_ID, loginDataResponse.getOpenid())
                .putString(PHONE_NUM, loginDataResponse.getPhoneNum()).commit();
        LoggerUtil.info(PreferenceUtil.class.getName(), "headurl = " + preference.getString(PROFILE_PIC, ""));
    }

    public static void saveAliLogin(SharedPreferences preference, ThirdLoginResponse thirdLoginResponse) {
        // Unlike saveWXLogin this writes only the file, leaving the in-memory login response
        // unchanged; getResult() must be non-null.
        preference.edit().putInt(LOGIN_TYPE, Constants.LOGIN_ALI)
                .putString(PROFILE_PIC, thirdLoginResponse.getResult().getProfilePic())
                .putString(LEMON_NAME, thirdLoginResponse.getResult().getLemonName())
                .putString(USER_ID, thirdLoginResponse.getResult().getUid())
                .putString(PHONE_NUM, thirdLoginResponse.getResult().getMobile()).commit();
    }

    /**
     * The file named firstOpen, which also holds LOGIN_STATUS written by saveLoginData.
     */
    public static SharedPreferences getFirstOpenPreference(Context context) {
        return context.getSharedPreferences(FIRST_OPEN,
                Context.MODE_PRIVATE);
    }

    public static void setLoginData(LoginDataResponse response, SharedPreferences preference) {
        // Missing keys give empty strings, overwriting any values the response held.
        response.setProfile_pic(preference.getString(PROFILE_PIC, ""));
        response.setLemon_name(preference.getString(LEMON_NAME, ""));
    }
}
