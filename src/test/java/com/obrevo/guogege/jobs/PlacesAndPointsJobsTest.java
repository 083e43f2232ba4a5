/*
 * Robolectric tests for the profile features: delivery addresses and place search, binding a
 * building unit, coupon lists and shake draws, and sign-in points with their history. Each test
 * makes a new account and drives the app through AppDriver against the shared local server. Many
 * checks skip the API and read or change the server's per-user record directly by reflection
 * through serverUser, get and set. Other checks count the requests recorded in the server log.
 */
package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionBarContainer;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.binding.BindingActivity;
import com.obrevo.guogege.ui.profile.building.AreaSelectActivity;
import com.obrevo.guogege.ui.profile.building.BuildingSelectActivity;
import com.obrevo.guogege.ui.profile.building.DeliveryAddressActivity;
import com.obrevo.guogege.ui.profile.coupon.CouponActivity;
import com.obrevo.guogege.ui.profile.coupon.CouponRecordActivity;
import com.obrevo.guogege.ui.profile.integral.SignActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ShopServer;

/** Delivery addresses and their places, my building, coupons (record, shake) and points (sign-in, history). */
@RunWith(RobolectricTestRunner.class)
public class PlacesAndPointsJobsTest {

    @BeforeClass
    public static void server() {
        // Starts the shared server once before any test in the class.
        AppDriver.startServer();
    }

    // ---------------------------------------------------------------- 13, 14 addresses and places

    @Test
    public void deliveryAddressesAddEditDefaultDeleteAndTheSixthIsRefused() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = loggedIn(mobile);
        phone.click("profile");
        phone.click("llDeliveryAddress");
        assertEquals(DeliveryAddressActivity.class, phone.top().getClass());

        // no address yet: the add form; an empty name, then no area, are refused
        phone.type("etName", "");
        phone.click("tvSave");
        // text resolves the app's string resource so toasts are compared in the app's own wording.
        assertEquals(text(R.string.noDeliName), AppDriver.toast());
        phone.type("etName", "张三");
        phone.type("etPhoneNum", mobile);
        phone.type("etDetail", "3幢1单元");
        phone.click("tvSave");
        assertEquals(text(R.string.noArea), AppDriver.toast());
        // Read straight from the server's record, so a refused save must not have reached the
        // server.
        assertEquals(0, consignees(mobile).size());

        // the area from a nearby place
        phone.click("tvArea");
        // Row 1 is used because row 0 is the current position itself. Picking a place returns to
        // the address form with its area filled.
        phone.item("lvAddress", 1);
        assertEquals(DeliveryAddressActivity.class, phone.top().getClass());
        phone.click("tvSave");
        assertEquals(text(R.string.addSucceed), AppDriver.toast());
        assertEquals(1, consignees(mobile).size());
        assertEquals("张三", consignees(mobile).get(0).getString("receiverName"));
        assertFalse(consignees(mobile).get(0).getString("communityName").isEmpty());

        // Adds four more addresses, numbered 2 to 5, for a total of 5.
        for (int i = 2; i <= 5; i++) {
            phone.click("tvAddAddress");
            phone.type("etName", "收货人" + i);
            phone.click("tvArea");
            phone.item("lvAddress", 1);
            phone.type("etDetail", i + "号");
            phone.click("tvSave");
        }
        assertEquals(5, consignees(mobile).size());
        assertEquals(5, list(phone, "lvDelivery").getAdapter().getCount());
        // With 5 addresses, a sixth add is refused with a toast and nothing is sent to the server.
        phone.click("tvAddAddress");
        assertEquals(text(R.string.cannotAddAddress), AppDriver.toast());
        assertEquals(5, consignees(mobile).size());

        // edit the first one: a new name only, the area stays
        String area = consignees(mobile).get(0).getString("communityName");
        // Tapping a row opens that address in the edit form.
        phone.item("lvDelivery", 0);
        phone.type("etName", "李四");
        phone.click("tvSave");
        assertEquals(text(R.string.updateAddrSucceed), AppDriver.toast());
        assertEquals("李四", consignees(mobile).get(0).getString("receiverName"));
        assertEquals(area, consignees(mobile).get(0).getString("communityName"));

        // delete the last one with a long press, after confirming
        phone.hold("lvDelivery", 4);
        phone.click("tvConfirm");
        assertEquals(4, consignees(mobile).size());
        assertEquals(4, list(phone, "lvDelivery").getAdapter().getCount());

        // choose the second one as default, then leave
        ListView lv = list(phone, "lvDelivery");
        // getChildAt returns null for a row that is not laid out. In that case the row view is
        // built from the adapter instead.
        View row = lv.getChildAt(1) != null ? lv.getChildAt(1) : lv.getAdapter().getView(1, null, lv);
        row.findViewById(R.id.rbConsignee).performClick();
        phone.settle();
        phone.back();
        // The default is saved on leaving the screen, so the success toast appears only after
        // back.
        assertEquals(text(R.string.defaultSucceed), AppDriver.toast());
        // getDef 1 marks the default, which is now the second address instead of the first.
        assertEquals(0, consignees(mobile).get(0).getIntValue("getDef"));
        assertEquals(1, consignees(mobile).get(1).getIntValue("getDef"));
    }

    @Test
    public void placePickedByTipOrKeywordSearchFillsTheAddressAndAnEmptySearchIsIgnored() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = loggedIn(mobile);
        phone.click("profile");
        phone.click("llDeliveryAddress");

        // nearby places around the current position, the first row is the position itself
        phone.click("tvArea");
        assertEquals(AreaSelectActivity.class, phone.top().getClass());
        ListView lv = list(phone, "lvAddress");
        assertTrue(lv.getAdapter().getCount() > 1);
        // Keeps the adapter object so a later check can tell whether a search replaced the list.
        Object nearbyAdapter = lv.getAdapter();

        // an empty search starts nothing
        search(phone).setQuery("", true);
        phone.settle();
        assertEquals(AreaSelectActivity.class, phone.top().getClass());
        assertTrue(list(phone, "lvAddress").getAdapter() == nearbyAdapter);

        // keyword search, then a hit fills the area
        search(phone).setQuery("杭州东站", true);
        phone.settle();
        assertNotEquals(nearbyAdapter, list(phone, "lvAddress").getAdapter());
        phone.item("lvAddress", 0);
        assertEquals(DeliveryAddressActivity.class, phone.top().getClass());
        assertEquals("杭州市上城区杭州东站", ((TextView) phone.find("tvArea")).getText().toString());

        // input tips while typing; a tip is looked up and fills the area
        phone.click("tvArea");
        // submit false only types the text, so the list shows input tips. Tapping a tip looks the
        // place up before filling the area.
        search(phone).setQuery("武林", false);
        phone.settle();
        phone.item("lvAddress", 0);
        assertEquals(DeliveryAddressActivity.class, phone.top().getClass());
        assertTrue(((TextView) phone.find("tvArea")).getText().toString().contains("武林"));
        phone.type("etDetail", "1号");
        phone.click("tvSave");
        assertEquals(1, consignees(mobile).size());
        assertTrue(consignees(mobile).get(0).getString("communityName").contains("武林"));
    }

    @Test
    public void leavingTheAppWhileTypingAPlaceKeepsThePlaceScreen() throws Exception {
        AppDriver phone = loggedIn(AppDriver.newUser("secret1"));
        phone.click("profile");
        phone.click("llDeliveryAddress");
        phone.click("tvArea");
        search(phone).setQuery("武林", false);
        phone.settle();
        // leaveAndReturn sends the app to the background and back while the place search is open.
        phone.leaveAndReturn();
        assertEquals(AreaSelectActivity.class, phone.top().getClass());
        assertTrue(search(phone) != null);
    }

    // ---------------------------------------------------------------- 15 my building

    @Test
    public void myBuildingListsTheCommunitiesAndBindsTheChosenUnit() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        // The server record object is taken before login. Later reads go through it, so the
        // changes the app makes are visible.
        Object u = serverUser(mobile);
        AppDriver phone = loggedIn(mobile);
        phone.click("profile");
        phone.click("llCommunity");
        assertEquals(BuildingSelectActivity.class, phone.top().getClass());
        // The list is a ListFragment's list with one text1 per row. Three communities are listed
        // at the top level.
        assertEquals(3, buildings(phone).getAdapter().getCount());
        assertEquals("翠苑一区", rowText(buildings(phone), 0));

        // Each tap drills down one level, from community to building to unit, replacing the list's
        // rows. The tap on unit row 1 binds it and closes the screen.
        phone.item(buildings(phone), 0);
        assertEquals("1幢", rowText(buildings(phone), 0));
        phone.item(buildings(phone), 0);
        assertEquals("2单元", rowText(buildings(phone), 1));
        phone.item(buildings(phone), 1);
        assertEquals(text(R.string.addSucceed), AppDriver.toast());
        assertFalse(phone.top() instanceof BuildingSelectActivity);
        // The bound unit is stored as the string in the server record's bid field.
        assertEquals("100102", get(u, "bid"));

        // the row beside it opens the phone binding screen
        phone.click("llBinding");
        assertEquals(BindingActivity.class, phone.top().getClass());
    }

    // ---------------------------------------------------------------- 16, 17 coupons

    @Test
    public void myCouponsShowsAvailableAndUsedTabs() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        // Coupons are added straight into the server record's list, so no draw is needed. Two are
        // unused and one is used.
        List<JSONObject> coupons = (List<JSONObject>) get(serverUser(mobile), "coupons");
        coupons.add(coupon(1, 5, false));
        coupons.add(coupon(2, 10, false));
        coupons.add(coupon(3, 20, true));
        AppDriver phone = loggedIn(mobile);
        phone.click("profile");
        phone.click("llCoupon");
        assertEquals(CouponRecordActivity.class, phone.top().getClass());
        // the title bar's dark title stands on a light action bar
        TextView title = (TextView) phone.find("tvTitle");
        // Walks up the parent chain from the title until it reaches the action bar container.
        View bar = title;
        while (!(bar instanceof ActionBarContainer)) bar = (View) bar.getParent();
        // The bar's background is read from its private mBackground field. The colour's luminance,
        // on a 0 to 1 scale, must exceed the title text's by more than 0.5.
        int background = ((ColorDrawable) AppDriver.field(bar, "mBackground")).getColor();
        assertTrue(Color.luminance(background) - Color.luminance(title.getCurrentTextColor()) > 0.5);
        // The default tab lists the 2 unused coupons. tvOverdue lists the 1 used coupon, and tvAll
        // returns to the 2.
        assertEquals(2, list(phone, "lvCoupon").getAdapter().getCount());
        phone.click("tvOverdue");
        assertEquals(1, list(phone, "lvCoupon").getAdapter().getCount());
        phone.click("tvAll");
        assertEquals(2, list(phone, "lvCoupon").getAdapter().getCount());
    }

    @Test
    public void shakeDrawsWhileDrawsAreLeftThenDoesNothing() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = loggedIn(mobile);
        // Thread snapshot used at the end to spot a Timer thread that is still left over.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        phone.click("ivCoupon");
        assertEquals(CouponActivity.class, phone.top().getClass());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.restTimes, 3), phone.text("tvRestTimes"));

        // Three shakes leave 2, 1 and then 0 draws. Each shake opens a dialog and sends one
        // obtainCoupon request.
        for (int left = 2; left >= 0; left--) {
            phone.shake();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            String shown = ((TextView) d.findViewById(R.id.tvMessage)).getText().toString();
            // The value drawn is the text after " drew " on the last obtainCoupon log line.
            String drawn = last("obtainCoupon.json").replaceAll(".* drew ", "");
            // A value above 0 shows the win message with ".0" stripped, so "5.0" becomes "5". A
            // value of 0 shows the nothing message.
            assertEquals(Double.parseDouble(drawn) > 0
                    ? RuntimeEnvironment.getApplication().getString(R.string.getCoupon, drawn.replace(".0", ""))
                    : text(R.string.shakeNothing), shown);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.restTimes, left), phone.text("tvRestTimes"));
            phone.back();
        }
        // With no draws left, a fourth shake sends no request and opens no dialog.
        int draws = count("obtainCoupon.json");
        phone.shake();
        assertEquals(draws, count("obtainCoupon.json"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // leaving the screen ends the timer that sways its tree
        phone.back();
        // Any thread named Timer- that did not exist before the screen opened fails the test with
        // its name.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            assertFalse(t.getName(), t.getName().startsWith("Timer-") && !before.contains(t));
        }
    }

    @Test
    public void aRefusedDrawLetsTheNextShakeDraw() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        Object u = serverUser(mobile);
        AppDriver phone = loggedIn(mobile);
        phone.click("ivCoupon");
        // Baseline count of draw requests before the refused shake.
        int draws = count("obtainCoupon.json");
        set(u, "draws", 3);       // the day's draws went on the user's other phone: this draw is refused
        phone.shake();
        assertEquals(draws, count("obtainCoupon.json"));
        set(u, "drawDay", "");    // a new day
        phone.shake();
        // Once the draw day no longer matches, the server accepts the next shake, which adds
        // exactly one request.
        assertEquals(draws + 1, count("obtainCoupon.json"));
    }

    // ---------------------------------------------------------------- 18, 19 points

    @Test
    public void signInAddsPointsOnceADay() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        AppDriver phone = loggedIn(mobile);
        phone.click("ivIntegral");
        assertEquals(SignActivity.class, phone.top().getClass());
        assertEquals("0", phone.text("tvTotalPoints"));

        // Tapping tvDays signs in. A dialog opens and 5 points reach both the server and the
        // screen.
        phone.click("tvDays");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, get(serverUser(mobile), "points"));
        assertEquals("5", phone.text("tvTotalPoints"));
        phone.back();

        // a second tap the same day does nothing
        phone.click("tvDays");
        // A second sign-in on the same day opens no dialog. It adds no points and writes no second
        // log entry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, get(serverUser(mobile), "points"));
        assertEquals(1, ((List<?>) get(serverUser(mobile), "pointLog")).size());

        // the points guide
        phone.click("ivInfo");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // shownOf finds the WebView inside the front dialog, the guide window.
        android.webkit.WebView web = AppDriver.shownOf(phone.front(), android.webkit.WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("point-guide"));
    }

    @Test
    public void pointsHistoryFromTheProfileLoadsTheNextPage() throws Exception {
        String mobile = AppDriver.newUser("secret1");
        Object u = serverUser(mobile);
        // ShopServer.points is private and static, so it is called reflectively with a null target
        // to add log entries.
        Method points = ShopServer.class.getDeclaredMethod("points", u.getClass(), int.class, String.class);
        points.setAccessible(true);
        // Adds 12 entries worth 1 to 12 points each, so the total is 1 + 2 + … + 12 = 78.
        for (int i = 1; i <= 12; i++) {
            points.invoke(null, u, i, "记录" + i);
        }
        AppDriver phone = loggedIn(mobile);
        phone.click("profile");
        phone.click("llIntegral");
        assertEquals(SignActivity.class, phone.top().getClass());
        ListView lv = list(phone, "lvRecord");
        // The adapter holds one row besides the records, so 10 records means the first page.
        assertEquals(10, lv.getAdapter().getCount() - 1);
        assertEquals("78", phone.text("tvCurrentPoints"));

        // scrolled to the bottom: the list asks for more
        phone.scrollToEnd(lv);
        assertEquals(12, lv.getAdapter().getCount() - 1);
        // Row 12 holds the oldest entry, so records run newest first after the extra row 0.
        assertEquals("记录1", rowText(lv, 12, R.id.tvName));

        // back on the sign page, signing reloads the history's first page, the sign-in on top
        ((ViewPager) phone.find("integralPager")).setCurrentItem(0);
        phone.settle();
        phone.click("tvDays");
        // Signing in reloads only the first page of 10, with the new sign-in entry in row 1.
        assertEquals(10, lv.getAdapter().getCount() - 1);
        assertEquals("签到", rowText(lv, 1, R.id.tvName));
    }

    // ---------------------------------------------------------------- helpers

    private static AppDriver loggedIn(String mobile) {
        return AppDriver.loggedIn(mobile, "secret1");
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static ListView list(AppDriver phone, String idName) {
        return (ListView) phone.find(idName);
    }

    /** The building screen's list (android's own list id, as a ListFragment has it). */
    private static ListView buildings(AppDriver phone) {
        // The building screen uses a ListFragment, whose list has the android list id rather than
        // an app id.
        return (ListView) phone.top().findViewById(android.R.id.list);
    }

    private static String rowText(ListView lv, int n) {
        return rowText(lv, n, android.R.id.text1);
    }

    private static String rowText(ListView lv, int n, int textId) {
        // Builds a fresh row from the adapter with no recycled view, so rows that are not on
        // screen can be read too.
        View row = lv.getAdapter().getView(n, null, lv);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    private static SearchView search(AppDriver phone) {
        return (SearchView) phone.find("search");
    }

    private static int count(String endpoint) {
        int n = 0;
        // Counts the log lines that start with the endpoint name, that is, the requests made to it
        // so far.
        for (String line : AppDriver.serverLog()) n += line.startsWith(endpoint) ? 1 : 0;
        return n;
    }

    private static String last(String endpoint) {
        String found = null;
        // Keeps the last matching line. It returns null if the endpoint was never called.
        for (String line : AppDriver.serverLog()) if (line.startsWith(endpoint)) found = line;
        return found;
    }

    private static JSONObject coupon(long id, int value, boolean used) {
        // The true flag keeps keys in insertion order.
        JSONObject c = new JSONObject(true);
        c.put("userCouponId", id);
        c.put("value", value);
        // The minimum spend is five times the value. For example, value 10 gives minVlaue 50 and
        // the name 满50减10.
        c.put("minVlaue", value * 5);
        c.put("name", "满" + value * 5 + "减" + value);
        // The coupon expires one week from now, so it still counts as valid.
        c.put("endTime", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        c.put("hasBeenUsed", used);
        c.put("valid", true);
        return c;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> consignees(String mobile) throws Exception {
        return (List<JSONObject>) get(serverUser(mobile), "consignees");
    }

    /** The server stand-in's record of a user (its state is the result some jobs leave). */
    private static Object serverUser(String mobile) throws Exception {
        // The private users map on the server instance is keyed by mobile number.
        Field f = ShopServer.class.getDeclaredField("users");
        f.setAccessible(true);
        return ((Map<?, ?>) f.get(AppDriver.server)).get(mobile);
    }

    private static Object get(Object o, String name) throws Exception {
        // Reads a declared field of the record's own class and bypasses its access checks.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        // Writes a declared field of the record's own class directly, so the server state changes
        // without any request.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
