/*
 * Drives the app's profile record screens end to end under Robolectric, against one test server
 * that AppDriver starts for the whole class. Each test makes a fresh user and seeds orders or
 * suggestions straight through server API calls on a separate cookie. It then logs a phone in on
 * the profile tab and checks both what the screens show and what the server stored. The helpers at
 * the bottom wrap those calls, asserting status 1 on every answer, and count list rows without
 * footer views. All tests share one server, so each keeps its data apart through its own new user.
 */
package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.R;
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

import java.util.Map;

/** Profile records: orders, suggestions and their threads, messages, settings and pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test, and every test below talks to this same server, whose state
        // carries over between tests.
        AppDriver.startServer();
    }

    @Test
    public void orderHistoryPagesByStatusOpensAnOrderAndPayNowStaysUnpaid() {
        String mobile = AppDriver.newUser("secret1");
        String cookie = session(mobile);
        // Keeps the first order to cancel later and the last of the batch to find on top; newest
        // is set to 0 only so it is assigned before the loop.
        long first = order(cookie), newest = 0;
        // With the first order this makes 22. After the first is cancelled, 21 wait for payment,
        // enough for three pages: 10, 10 and 1.
        for (int i = 0; i < 21; i++) newest = order(cookie);
        // Cancelled before the phone logs in, so the first load already puts 21 orders under
        // waiting and one under cancelled.
        call(cookie, "cancelOrder.json", "tradeId=" + first);
        AppDriver phone = atProfile(mobile);

        phone.click("flWaitPay");
        RecordCheckActivity record = (RecordCheckActivity) phone.top();
        assertEquals(str(R.string.myOrder), ((TextView) phone.find("tvTitle")).getText().toString());
        ListView waiting = list(record, 11);
        // The first page holds ten of the 21 waiting orders; rows() leaves out the list's footer
        // views.
        assertEquals(10, rows(waiting));
        View row = waiting.getChildAt(0); // the count and total, and no bill labels without values
        assertTrue(row.findViewById(R.id.tvInfo).isShown() && row.findViewById(R.id.tvBill).isShown());
        assertFalse(row.findViewById(R.id.tvPurchaseBill).isShown() || row.findViewById(R.id.tvDeliBill).isShown());
        phone.scrollToEnd(waiting);
        assertEquals(20, rows(waiting));
        phone.scrollToEnd(waiting);       // the third page: paging goes on past the second
        assertEquals(21, rows(waiting));

        // Row 0 is expected to be the newest order, so the detail's order id must contain the last
        // trade id created above.
        phone.item(waiting, 0);
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        String shown = ((TextView) phone.find("tvOrderId")).getText().toString();
        assertTrue(shown + " / " + newest, shown.contains(String.valueOf(newest)));
        phone.back();

        phone.click("tvCanceled");
        // Only the one order cancelled at the start shows on the cancelled tab.
        assertEquals(1, rows(list(record, 14)));
        phone.click("tvTopay");            // the page comes back with every row loaded
        assertEquals(21, rows(list(record, 11)));
        phone.back();                      // leaving the records hands home the profile tab (id 3)
        assertEquals(3, shadowOf(record).getResultIntent().getIntExtra("id", -1));
        assertEquals(HomeActivity.class, phone.top().getClass());

        phone.click("flWaitPay");
        phone.click("tvStatus");           // pay now on the newest waiting order: the pay stand-in answers unpaid
        assertEquals(PayResultActivity.class, phone.top().getClass());
        // Reads the order back with the test's own cookie and expects trade_status 2 after the pay
        // attempt.
        assertEquals(2, call(cookie, "fetchTrade.json", "tradeId=" + newest).getJSONObject("data").getIntValue("trade_status"));
    }

    @Test
    public void sendsASuggestionWithAPhotoAndAnEmptyTitleIsRefused() {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = atProfile(mobile);
        phone.click("llAboutUs");
        phone.click("llSuggestion");
        assertEquals(SuggestionActivity.class, phone.top().getClass());
        // Only the content is typed at first, so submitting must fail on the missing title and
        // show that toast.
        phone.type("etContent", "早上送货太晚");
        phone.click("btnSubmit");
        assertEquals(str(R.string.noSuggestTitle), AppDriver.toast());

        phone.type("etTitle", "送货时间");
        phone.click("ivPhoto");            // the add tile, then the gallery
        phone.item(phone.front(), 1);    // the gallery
        phone.photo(AppDriver.picture());
        // The server log must show an upload before submitting, and the saved pics are checked
        // against the upload host below.
        assertTrue(AppDriver.serverLog().toString(), AppDriver.serverLog().toString().contains("upload: "));
        phone.click("btnSubmit");
        assertEquals(str(R.string.submitSucceed), AppDriver.toast());

        RecordCheckActivity record = (RecordCheckActivity) phone.top();
        assertEquals(1, ((ViewPager) record.findViewById(100000)).getCurrentItem());   // the submitted tab
        assertEquals(1, rows(list(record, 13)));
        String cookie = session(mobile);
        // This new user has a single suggestion, so element 0 of the status-0 history is the one
        // just sent.
        String id = call(cookie, "compHis.json", "status=0").getJSONArray("comps").getJSONObject(0).getString("cp_id");
        JSONObject comp = call(cookie, "fetchComp.json", "complainId=" + id).getJSONObject("comp");
        assertEquals("早上送货太晚", comp.getString("content"));
        // The saved pics value must start with the upload host followed by /1/, so the submission
        // carried the uploaded address.
        assertTrue(comp.getString("pics"), comp.getString("pics").startsWith(AppDriver.server.uploadHost() + "/1/"));
    }

    @Test
    public void suggestionHistoryByStatusOpensTheThreadAndTakesANote() {
        String mobile = AppDriver.newUser("secret1");
        String cookie = session(mobile);
        // Sent with an empty pics value; the returned id is used to read the note back from the
        // server.
        String id = suggest(cookie, "");
        AppDriver phone = atProfile(mobile);
        RecordCheckActivity record = openSuggestions(phone);
        assertEquals(1, rows(list(record, 13)));
        phone.click("tvCanceled");         // relabelled "done": nothing there yet
        assertEquals(0, rows(list(record, 15)));

        phone.click("tvHandling");
        phone.item(list(record, 13), 0);
        assertEquals(SuggestionHandleActivity.class, phone.top().getClass());
        phone.click("btnSend");
        assertEquals(str(R.string.noInput), AppDriver.toast());
        phone.type("etMessage", "请改到下午送");
        phone.click("btnSend");
        // One note sent makes the thread two rows long.
        assertEquals(2, rows((ListView) phone.find("lvSuggestion")));
        JSONObject note = call(cookie, "fetchComp.json", "complainId=" + id).getJSONArray("notes").getJSONObject(0);
        assertEquals("请改到下午送", note.getString("content"));
    }

    @Test
    public void aSuggestionPageThatFailsToLoadStopsItsSpinner() {
        String mobile = AppDriver.newUser("secret1");
        String cookie = session(mobile);
        // Eleven suggestions fill a first page of ten and leave one for a second page.
        for (int i = 0; i < 11; i++) suggest(cookie, "");
        AppDriver phone = atProfile(mobile);
        ListView list = list(openSuggestions(phone), 13);
        assertEquals(10, rows(list));

        // the server's session ends (as after a time-out), so the next page fails
        Object user = ((Map<?, ?>) AppDriver.field(AppDriver.server, "users")).get(mobile);
        ((Map<?, ?>) AppDriver.field(AppDriver.server, "sessions")).values().removeIf(user::equals);
        // The scroll asks for page two with a session the server no longer holds, so the load
        // fails and the count stays at ten.
        phone.scrollToEnd(list);
        assertEquals(10, rows(list));
        // The footer's progress view is read by reflection from the list's parent and must be
        // hidden again after the failure.
        assertEquals(View.GONE, ((View) AppDriver.field(list.getParent(), "mFooterProgress")).getVisibility());
    }

    @Test
    public void aThreadPictureOpensFullScreenAtThatPicture() {
        String mobile = AppDriver.newUser("secret1");
        String host = AppDriver.server.uploadHost();
        // Three picture addresses joined by semicolons give the suggestion three photos.
        suggest(session(mobile), host + "/pics/a.png;" + host + "/pics/b.png;" + host + "/pics/c.png");
        AppDriver phone = atProfile(mobile);
        RecordCheckActivity record = openSuggestions(phone);
        phone.item(list(record, 13), 0);
        ListView thread = (ListView) phone.find("lvSuggestion");
        // Child 1 may not be laid out yet, so the adapter builds the row whenever the list has no
        // such child.
        View row = thread.getChildAt(1) != null ? thread.getChildAt(1) : thread.getAdapter().getView(1, null, thread);
        ViewGroup photos = (ViewGroup) row.findViewById(R.id.llPhoto);
        assertEquals(3, photos.getChildCount());
        // Tapping the middle picture must open the viewer at index 1 of the three.
        photos.getChildAt(1).performClick();
        phone.settle();

        assertEquals(ImageShowActivity.class, phone.top().getClass());
        ViewPager pager = (ViewPager) phone.find("category_banner_pager");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(phone.find("category_indicator") != null);   // dots for the three pictures
    }

    @Test
    public void messagesShowTheOrderEventsRefreshedAndPaged() {
        String mobile = AppDriver.newUser("secret1");
        String cookie = session(mobile);
        long last = 0;
        // Eleven orders give ten message rows on the first page and one on the next; the last id
        // is cancelled later.
        for (int i = 0; i < 11; i++) last = order(cookie);
        AppDriver phone = atProfile(mobile);
        phone.click("llMessageReminder");
        assertEquals(MessageActivity.class, phone.top().getClass());
        ListView list = (ListView) phone.find("lvPullList");
        assertEquals(10, rows(list));
        assertEquals("订单已提交", rowText(list, 0, R.id.tvMsgTitle));
        phone.scrollToEnd(list);
        assertEquals(11, rows(list));

        call(cookie, "cancelOrder.json", "tradeId=" + last);
        // A pull reloads from the first page, so the list drops back to ten and the newest event,
        // the cancellation, comes first.
        phone.pull("lvPullList");
        assertEquals(10, rows(list));
        assertEquals("订单已取消", rowText(list, 0, R.id.tvMsgTitle));
    }

    @Test
    public void settingsShowTheVersionAndAboutAndHelpLoadTheirPages() {
        AppDriver phone = atProfile(AppDriver.newUser("secret1"));
        phone.click("llAboutUs");
        assertEquals(AppSetActivity.class, phone.top().getClass());
        assertEquals("1.3.2(116)", ((TextView) phone.find("tvVersion")).getText().toString());
        phone.click("llAboutUs");
        assertEquals(AboutUsActivity.class, phone.top().getClass());
        assertEquals("http://m.shop.example/api/h/1.0/helpPage.htm?m=xfbz",
                shadowOf((WebView) phone.find("aboutUs")).getLastLoadedUrl());
        // Two backs return from about-us and settings to the profile tab before the help center is
        // opened.
        phone.back();
        phone.back();
        phone.click("llHelpCenter");
        assertEquals(HelpCenterActivity.class, phone.top().getClass());
        assertEquals("http://api.shop.example/api/h/1.0/helpPage.htm",
                shadowOf((WebView) phone.find("webHelp")).getLastLoadedUrl());
    }

    /** Settings, suggestion, then its record button: the suggestion records. */
    private static RecordCheckActivity openSuggestions(AppDriver phone) {
        phone.click("llAboutUs");
        phone.click("llSuggestion");
        phone.click("btnSet");
        return (RecordCheckActivity) phone.top();
    }

    /** A suggestion sent straight to the server; returns its id. */
    private static String suggest(String cookie, String pics) {
        // Every call sends the same title and content; only the pics value varies, form-encoded
        // through AppDriver.enc.
        call(cookie, "addComp.json", "title=" + AppDriver.enc("送货时间") + "&content=" + AppDriver.enc("早上送货太晚") + "&picUrls=" + AppDriver.enc(pics));
        // Returns element 0 of the status-0 history as the new suggestion's id; the test that uses
        // the id sends only one suggestion.
        return call(cookie, "compHis.json", "status=0").getJSONArray("comps").getJSONObject(0).getString("cp_id");
    }

    private static String rowText(ListView list, int n, int id) {
        // Builds the row afresh from the adapter, so it also reads rows that are not laid out on
        // screen.
        return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        // getCount includes footer views, so they are subtracted to leave only the data rows.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Home, logged in through the login screen, on the profile tab. */
    private static AppDriver atProfile(String mobile) {
        // Logs in through the login screen with the password every test user is created with.
        AppDriver phone = AppDriver.loggedIn(mobile, "secret1");
        phone.click("profile");
        return phone;
    }

    /** A server session of the user's own, as a second phone would have. */
    private static String session(String mobile) {
        // Returns a cookie for direct API calls made beside the phone's own login.
        return AppDriver.session(mobile, "secret1");
    }

    private static long order(String cookie) {
        // Orders one unit of item 2176 with fixed form values; data.trade_id in the answer is the
        // new order's id.
        JSONObject r = call(cookie, "order.json", "sType=1&spId=501&pType=3&msg=&items="
                + AppDriver.enc("[{\"item_id\":2176,\"num\":1}]"));
        return r.getJSONObject("data").getLongValue("trade_id");
    }

    private static JSONObject call(String cookie, String endpoint, String form) {
        // Every call must answer status 1, and a failure puts the whole response in the assertion
        // message.
        JSONObject r = JSON.parseObject(AppDriver.api(cookie, endpoint, form));
        assertEquals(r.toJSONString(), 1, r.getIntValue("status"));
        return r;
    }
}
