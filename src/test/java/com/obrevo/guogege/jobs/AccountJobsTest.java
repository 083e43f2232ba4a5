/*
 * Robolectric tests that walk the account flows end to end through AppDriver, against the local
 * server started once for the class. They cover login, registration, password reset, third-party
 * login with phone binding, the profile badge, account info editing and the customer service call.
 * Each test makes its own user with AppDriver.newUser or nextMobile, taps views by id, and checks
 * the top activity, on-screen texts, toasts and the static login state in LemonApplication and
 * UserDataCommon. The helpers at the end log out, stand in for a process restart, deliver the
 * sign-in redirect and find a button by its label.
 */
package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.view.clipview.ClipPictureActivity;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.login.FindPwdActivity;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.ui.login.register.RegisterActivity;
import com.obrevo.guogege.ui.login.register.RegisterSucceedActivity;
import com.obrevo.guogege.ui.profile.ChangePasswordActivity;
import com.obrevo.guogege.ui.profile.NickNameReviseActivity;
import com.obrevo.guogege.ui.profile.UserInfoActivity;
import com.obrevo.guogege.ui.profile.binding.BindingActivity;
import com.obrevo.guogege.ui.widget.TabGroup;
import com.obrevo.guogege.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Account and profile jobs: log in, register, reset, third-party login and binding, profile, account info. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * nextMobile increments this before returning it, so the first number handed out is
     * 13660000001.
     */
    private static long lastMobile = 13660000000L;
    /** An item of the server stand-in's catalogue. */
    private static final long APPLES = 2176;

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Test
    public void logsInRefusesEmptyOrWrongPasswordsAndStaysLoggedInAfterARestart() {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.logIn(mobile, "wrong99");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertFalse(LemonApplication.isLogin);
        // The toast text itself is the assertion message, so a failure shows what the app actually
        // said.
        assertTrue(AppDriver.toast(), AppDriver.toast().contains("密码错误"));
        phone.type("etPassword", "");
        // Clearing the password field must disable the login button.
        assertFalse(phone.find("btnLogin").isEnabled());

        phone.type("etPassword", "secret1");
        phone.click("btnLogin");
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertTrue(LemonApplication.isLogin);
        // After a successful login the password must not be stored in preferences.
        assertFalse(PreferenceUtil.getPreference(phone.top()).contains(PreferenceUtil.LOGIN_PASSWORD));

        // the system ends the process in the background; the next start finds the login
        restartApp();
        // restartApp has cleared the static login state, so this passes only if
        // Application.onCreate restores it from what the app saved.
        assertTrue(LemonApplication.isLogin);
        AppDriver again = new AppDriver();
        again.startAtHome();
        again.click("profile");
        assertEquals(HomeActivity.class, again.top().getClass());
        // The default nickname is a fixed prefix plus the phone's last four digits: substring(7)
        // of 13660000001 gives "0001".
        assertEquals("果友" + mobile.substring(7), again.text("tvUserName"));

        // logged out, the next start is logged out too
        logOut(again);
        restartApp();
        assertFalse(LemonApplication.isLogin);
    }

    @Test
    public void registersInThreeStepsAndARegisteredPhoneGoesBackToLogin() {
        String mobile = nextMobile();
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.click("profile");
        phone.click("tvRight");
        assertEquals(RegisterActivity.class, phone.top().getClass());
        phone.type("etPhoneNum", mobile);
        phone.click("tvNextStep");
        // recreate goes through a configuration change. settle lets posted work finish before the
        // next type, so the step and the typed number must survive the rebuild.
        phone.top().recreate(); // the phone is turned: the step and its phone number stay
        phone.settle();
        // The code is read back from the server. If no code was sent, the helper fails the test
        // there.
        phone.type("etVerify", codeSentTo(mobile));
        phone.click("tvNextStep");
        phone.type("etPassword", "secret1");
        phone.click("tvRegister");
        assertEquals(RegisterSucceedActivity.class, phone.top().getClass());
        assertTrue(phone.text("tvTips").contains(mobile));
        assertTrue(LemonApplication.isLogin);
        phone.click("tvGetIn");
        assertEquals(HomeActivity.class, phone.top().getClass());

        // logged out, a registered phone is refused on step 1 and the login screen gets it
        String other = AppDriver.newUser("secret1");
        logOut(phone);
        phone.click("profile");
        phone.click("tvRight");
        phone.type("etPhoneNum", other);
        phone.click("tvNextStep");
        // The refusal is a dialog. Confirming it must open login with the refused number already
        // filled in.
        assertEquals("该手机号已注册", phone.text("tvMessage"));
        phone.click("tvConfirm");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals(other, phone.text("etPhoneNum"));
    }

    @Test
    public void resetsAForgottenPasswordThatIsLongEnough() {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.click("profile");
        phone.click("tvMissPass");
        assertEquals(FindPwdActivity.class, phone.top().getClass());
        phone.top().recreate(); // the phone is turned: still one form
        phone.settle();
        // After recreate the container must hold exactly one child, so the form is not added a
        // second time.
        assertEquals(1, ((ViewGroup) phone.find("container")).getChildCount());
        phone.type("etPhoneNum", mobile);
        phone.click("btnVerification");
        phone.type("etVerificationCode", codeSentTo(mobile));
        // Five characters are refused with a toast and the screen stays open. The eight-character
        // password below is accepted.
        phone.type("etNewPass", "12345");
        phone.click("tvComplete");
        assertEquals("密码不能少于6位", AppDriver.toast());
        assertEquals(FindPwdActivity.class, phone.top().getClass());
        phone.type("etNewPass", "newpass1");
        phone.click("tvComplete");
        assertEquals("修改成功", AppDriver.toast());
        assertEquals(LoginActivity.class, phone.top().getClass());

        phone.type("etPhoneNum", mobile);
        phone.type("etPassword", "newpass1");
        phone.click("btnLogin");
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertTrue(LemonApplication.isLogin);
    }

    @Test
    public void thirdPartyLoginBindsAPhoneThenLogsTheBoundAccountIn() {
        String mobile = AppDriver.newUser("secret1");
        // The same authCode is used for both redirects in this test: first for binding, then for
        // the direct login after logging out.
        String authCode = "auth" + mobile;
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.click("profile");
        phone.click("tvWX");
        // No app is installed for the first third-party button, so only a toast appears. The
        // second button stays on login until a redirect arrives.
        assertEquals("未安装微信", AppDriver.toast());
        phone.click("tvALI");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertFalse(LemonApplication.isLogin);

        // Alipay's redirect comes back: the account has no phone yet, so binding opens
        alipayRedirect(phone, "200", authCode);
        assertEquals(BindingActivity.class, phone.top().getClass());
        phone.type("etPhoneNum", mobile);
        phone.click("tvNextStep");
        phone.type("etVerify", codeSentTo(mobile));
        phone.click("tvNextStep");
        assertEquals("绑定成功", AppDriver.toast());
        assertTrue(LemonApplication.isLogin);
        assertEquals(mobile, UserDataCommon.getInstance().getLoginResponse().getPhoneNum());
        assertEquals(HomeActivity.class, phone.top().getClass());

        // the bound account logs in straight away next time
        logOut(phone);
        phone.click("profile");
        phone.click("tvALI");
        alipayRedirect(phone, "200", authCode);
        assertTrue(LemonApplication.isLogin);
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void leavingTheBindingAtStepOneAsksThenLogsOut() {
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.click("profile");
        phone.click("tvALI");
        // Result code "6001" leaves the user on login without logging in. Code "200" with an
        // unused number then opens binding.
        alipayRedirect(phone, "6001", "cancelled");
        assertEquals(LoginActivity.class, phone.top().getClass());
        alipayRedirect(phone, "200", "auth" + nextMobile());
        assertEquals(BindingActivity.class, phone.top().getClass());
        phone.back();
        assertEquals("确定要退出绑定吗？", phone.text("tvMessage"));
        phone.click("tvConfirm");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertFalse(LemonApplication.isLogin);
    }

    @Test
    public void profileShowsTheAccountAndHidesABadgeWhoseCountDropsToZero() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.click("profile");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.type("etPhoneNum", mobile);
        phone.type("etPassword", "secret1");
        phone.click("btnLogin");
        phone.click("profile");
        assertEquals("果友" + mobile.substring(7), phone.text("tvUserName"));
        assertEquals("0", phone.text("tvPoints"));
        assertEquals("0", phone.text("tvCoupons"));
        assertNull(phone.find("countWaitPay"));

        // an order waiting for payment shows its badge; once cancelled, the badge goes
        String session = AppDriver.session(mobile, "secret1");
        // The order body carries one APPLES item. The (?s) flag lets .* span newlines, so the
        // replacement keeps only the digits after "trade_id": {..."trade_id":42,...} becomes "42".
        String trade = AppDriver.api(session, "order.json", "pType=3&sType=1&spId=501&items=[{\"item_id\":"
                + APPLES + ",\"num\":1}]").replaceAll("(?s).*\"trade_id\":(\\d+).*", "$1");
        // Opening and leaving account info brings the profile back to the front, where the badge
        // is read again.
        openAndLeaveAccountInfo(phone);
        assertEquals("1", phone.text("countWaitPay"));
        AppDriver.api(session, "cancelOrder.json", "tradeId=" + trade);
        openAndLeaveAccountInfo(phone);
        assertNull(phone.find("countWaitPay"));
    }

    @Test
    public void accountInfoChangesAvatarNicknameAndPasswordThenLogsOut() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = logInAtProfile(mobile, "secret1");
        phone.click("ivAvatar");
        assertEquals(UserInfoActivity.class, phone.top().getClass());
        assertEquals("果友" + mobile.substring(7), phone.text("tvNickName"));
        assertEquals(mobile, phone.text("tvMobile"));

        // avatar: the gallery hands back a picture, it is cropped, uploaded and saved
        phone.click("ivAvatar");
        // Picks the second row (index 1) of the chooser shown in front of the screen.
        phone.item(phone.front(), 1);    // the gallery
        phone.photo(AppDriver.picture());
        assertEquals(ClipPictureActivity.class, phone.top().getClass());
        // The crop screen's confirm button has no id used here, so it is found by its label
        // string.
        button(phone, R.string.clipPictureConfirm).performClick();
        phone.settle();
        assertEquals("头像上传成功", AppDriver.toast());
        String pic = UserDataCommon.getInstance().getLoginResponse().getProfile_pic();
        assertTrue(pic, pic.startsWith(AppDriver.server.uploadHost()));

        // nickname: empty is refused
        phone.click("llNickName");
        assertEquals(NickNameReviseActivity.class, phone.top().getClass());
        phone.type("etNickName", "");
        phone.click("btnSet");
        assertEquals("昵称不能为空", AppDriver.toast());
        phone.type("etNickName", "小明");
        phone.click("btnSet");
        assertEquals(UserInfoActivity.class, phone.top().getClass());
        assertEquals("小明", phone.text("tvNickName"));

        // password: a wrong old one and the same one are refused
        phone.click("llChangePwd");
        assertEquals(ChangePasswordActivity.class, phone.top().getClass());
        phone.type("etOldPwd", "wrong99");
        phone.type("etNewPwd", "secret2");
        phone.click("btnSet");
        // The leading spaces are part of the expected text.
        assertEquals("  原密码错误", AppDriver.toast()); // the server's answer: the app keeps no password to check it against
        phone.type("etOldPwd", "secret1");
        phone.type("etNewPwd", "secret1");
        phone.click("btnSet");
        assertEquals("新密码不能与原密码相同", AppDriver.toast());
        phone.type("etNewPwd", "secret2");
        phone.click("btnSet");
        assertEquals("修改成功", AppDriver.toast());
        assertFalse(PreferenceUtil.getPreference(phone.top()).contains(PreferenceUtil.LOGIN_PASSWORD));
        phone.back();
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertEquals("小明", phone.text("tvUserName"));

        // log out: asked, then the cart and login are gone and home shows
        logOut(phone);
        assertFalse(LemonApplication.isLogin);
        assertTrue(DbShopCartHelper.getAllCarts().isEmpty());
        // After logout the home screen is back on its first tab, index 0.
        assertEquals(0, ((TabGroup) phone.find("tab_group")).getIndex());
        phone.click("profile");
        // The login screen keeps showing the nickname changed above, and only the password is
        // typed to log back in.
        assertEquals("小明", phone.text("tvInfo"));
        phone.type("etPassword", "secret2");
        phone.click("btnLogin");
        assertTrue(LemonApplication.isLogin);
    }

    @Test
    public void customServiceAsksThenDials() {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = logInAtProfile(mobile, "secret1");
        phone.click("llCustomService");
        assertEquals("确定拨打 " + Constants.CUSTOMER_SERVICE_TELE + " 吗？", phone.text("tvMessage"));
        // performClick is called directly on the dialog's confirm view. getNextStartedActivity
        // reads the intent Robolectric recorded instead of starting a dialer.
        phone.find("tvConfirm").performClick();
        Intent call = shadowOf(phone.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + Constants.CUSTOMER_SERVICE_TELE, call.getDataString());
    }

    // ---------------------------------------------------------------- helpers

    private static String nextMobile() {
        // Pre-increment, so each call returns a number one higher than the last.
        return String.valueOf(++lastMobile);
    }

    private static String codeSentTo(String mobile) {
        String code = AppDriver.codeSentTo(mobile);
        assertNotNull("no code sent to " + mobile, code);
        return code;
    }

    /**
     * AppDriver.loggedIn returns a driver that is already logged in, and the profile tab is opened
     * on it.
     */
    private static AppDriver logInAtProfile(String mobile, String pswd) {
        AppDriver phone = AppDriver.loggedIn(mobile, pswd);
        phone.click("profile");
        return phone;
    }

    /** From the profile tab: account info, log out, confirm. */
    private static void logOut(AppDriver phone) {
        // Each step must land where the next one expects: profile tab, account info, logout
        // button, then the confirmation dialog.
        phone.click("profile");
        phone.click("ivAvatar");
        phone.click("btnLoginOut");
        assertEquals("确定要退出登录吗？", phone.text("tvMessage"));
        phone.click("tvConfirm");
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    private static void openAndLeaveAccountInfo(AppDriver phone) {
        phone.click("ivAvatar");
        phone.back();
    }

    /** Android hands Alipay's sign-in redirect to the activity registered for its scheme. */
    private static void alipayRedirect(AppDriver phone, String resultCode, String authCode) {
        // resultCode and authCode travel as query parameters of the authresult scheme. setClass
        // makes the intent explicit, so it reaches WXEntryActivity without intent resolution.
        Uri uri = Uri.parse("authresult://com.obrevo.guogege:80?resultCode=" + resultCode + "&authCode=" + authCode);
        phone.top().startActivity(new Intent(Intent.ACTION_VIEW, uri).setClass(phone.top(), WXEntryActivity.class));
        phone.settle();
    }

    /** A new process: the app's memory is gone and LemonApplication starts again over what it saved. */
    private static void restartApp() {
        // Clears the static state that a new process would not have, then runs onCreate again on
        // the same Application object so it rebuilds the login from saved data.
        LemonApplication.isLogin = false;
        LemonApplication.LOGIN_TYPE = 0;
        UserDataCommon.getInstance().clear();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Resolves the label through the top activity's resources and searches that activity's whole
     * decor view.
     */
    private static Button button(AppDriver phone, int textId) {
        String label = phone.top().getString(textId);
        return findButton(phone.top().getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search in child order: the first Button whose text equals the label wins, and
     * null means none matched.
     */
    private static Button findButton(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }
}
