/*
 * Checks the app's start flow under Robolectric: launching the splash screen the first time lands
 * on the guide, and clicking tvNext there reaches home. A second launch in the same method goes
 * straight home. The two launches depend on their order, because the second expects home only
 * after the first has gone through the guide.
 */
package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.SplashActivity;
import com.obrevo.guogege.ui.guide.GuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start the app: the first run goes through the guide to home, a later run straight home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Runs once for the whole class, so the server is up before any AppDriver is built.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Test
    public void firstRunShowsTheGuideThenHomeAndLaterRunsGoHome() {
        AppDriver phone = new AppDriver();
        phone.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(GuideActivity.class, phone.top().getClass());
        phone.click("tvNext");
        assertEquals(HomeActivity.class, phone.top().getClass());

        AppDriver again = new AppDriver();
        again.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeActivity.class, again.top().getClass());
    }
}
