package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.IntentUtil;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.profile.AboutUsActivity;
import com.obrevo.guogege.ui.profile.AppSetActivity;
import com.obrevo.guogege.ui.profile.HelpCenterActivity;
import com.obrevo.guogege.ui.profile.image.ImageShowActivity;
import com.obrevo.guogege.ui.profile.message.MessageActivity;
import com.obrevo.guogege.ui.profile.order.OrderDetailActivity;
import com.obrevo.guogege.ui.profile.order.PayResultActivity;
import com.obrevo.guogege.ui.profile.record.RecordCheckActivity;
import com.obrevo.guogege.ui.profile.suggestion.SuggestionActivity;
import com.obrevo.guogege.ui.profile.suggestion.SuggestionHandleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Profile records: orders, suggestions and their threads, messages, settings and pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Test
    public void orderHistoryPagesByStatusOpensAnOrderAndPayNowStaysUnpaid() {
        String mobile = AppDriver.newUser("secret1");
        String cookie = session(mobile);
        long first = order(cookie);
        for (int i = 0; i < 20; i++) order(cookie);
        call(cookie, "cancelOrder.json", "tradeId=" + first);
        AppDriver phone = atProfile(mobile);

        dump(phone);
        phone.click("flWaitPay");
        RecordCheckActivity record = (RecordCheckActivity) phone.top();
        assertEquals(str(R.string.myOrder), ((TextView) phone.find("tvTitle")).getText().toString());
        ListView waiting = list(record, 11);
        assertEquals(10, rows(waiting));
        scrollToEnd(phone, waiting);
        assertEquals(20, rows(waiting));
        scrollToEnd(phone, waiting);       // the third page: paging goes on past the second
        assertEquals(21, rows(waiting));

        phone.click("tvCanceled");
        assertEquals(1, rows(list(record, 14)));

        phone.click("tvTopay");
        tap(phone, list(record, 11), 0);
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        long newest = first + 20;
        assertTrue(((TextView) phone.find("tvOrderId")).getText().toString().contains(String.valueOf(newest)));
        phone.back();

        phone.click("tvStatus");           // pay now on the newest waiting order: the pay stand-in answers unpaid
        assertEquals(PayResultActivity.class, phone.top().getClass());
        assertEquals(2, call(cookie, "fetchTrade.json", "tradeId=" + newest).getJSONObject("data").getIntValue("trade_status"));
        phone.back();

        phone.back();                      // leaving the records hands home the profile tab (id 3)
        assertEquals(3, shadowOf(record).getResultIntent().getIntExtra("id", -1));
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    static void dump(AppDriver phone) {
        try {
            java.lang.reflect.Method m = com.obrevo.guogege.StartApp.class.getDeclaredMethod("dump", View.class, int.class);
            m.setAccessible(true);
            System.out.println("=== " + phone.top() + " login " + com.obrevo.guogege.application.LemonApplication.isLogin);
            m.invoke(null, phone.front(), 0);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The user scrolls the list to its last row: the list tells its scroll listener that the last row shows. */
    private static void scrollToEnd(AppDriver phone, ListView list) {
        int count = list.getCount();
        list.setSelection(count - 1);
        ((AbsListView.OnScrollListener) list.getParent()).onScroll(list, count - 2, 2, count);
        phone.settle();
    }

    /** The user taps row n of this list. */
    private static void tap(AppDriver phone, ListView list, int n) {
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        if (row == null) row = list.getAdapter().getView(n, null, list);
        list.performItemClick(row, n, list.getItemIdAtPosition(n));
        phone.settle();
    }

    /** Home, logged in through the login screen, on the profile tab. */
    private static AppDriver atProfile(String mobile) {
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.logIn(mobile, "secret1");
        phone.click("profile");
        return phone;
    }

    /** A server session of the user's own, as a second phone would have. */
    private static String session(String mobile) {
        return http(null, "login.json", "m=" + mobile + "&p=secret1")[1];
    }

    /** A waiting (Alipay) pick-up order of one item; returns its trade id. */
    private static long order(String cookie) {
        JSONObject r = call(cookie, "order.json", "sType=1&spId=501&pType=3&msg=&items="
                + enc("[{\"item_id\":2176,\"num\":1}]"));
        return r.getJSONObject("data").getLongValue("trade_id");
    }

    private static JSONObject call(String cookie, String endpoint, String form) {
        JSONObject r = JSON.parseObject(http(cookie, endpoint, form)[0]);
        assertEquals(r.toJSONString(), 1, r.getIntValue("status"));
        return r;
    }

    private static String[] http(String cookie, String endpoint, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + endpoint).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (cookie != null) c.setRequestProperty("Cookie", "JSESSIONID=" + cookie);
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String set = c.getHeaderField("Set-Cookie");
            return new String[] {body, set == null ? cookie : set.replaceAll("JSESSIONID=([^;]*).*", "$1")};
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
