package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with phone and password; a wrong password is refused with its message. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Test
    public void logsInAndAWrongPasswordIsRefused() {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.logIn(mobile, "wrong99");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertFalse(LemonApplication.isLogin);
        assertTrue(AppDriver.toast(), AppDriver.toast().contains("密码错误"));

        phone.type("etPassword", "secret1");
        phone.click("btnLogin");
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertTrue(LemonApplication.isLogin);
    }
}
