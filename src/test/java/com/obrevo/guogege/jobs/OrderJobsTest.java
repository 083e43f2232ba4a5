/*
 * Drives the app's ordering flows under Robolectric against a local shop server that is started
 * once for the class. Each test first builds a new account through the server API (address, cart,
 * and optionally points or coupons), then logs in through AppDriver. It clicks views by their id
 * names and checks screens, toasts and the newest trade read back from the server. shopper stores
 * the account's session cookie in the static lastCookie, so lastTrade always reads the account
 * made by the latest shopper call. Payment outcomes are judged by the trade's trade_status and
 * pay_type fields.
 */
package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.R;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.sdk.pay.alipay.AliPayTask;
import com.obrevo.guogege.sdk.push.ServiceMessageBroadcastReceiver;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.ItemDetailActivity;
import com.obrevo.guogege.ui.ShopCartActivity;
import com.obrevo.guogege.ui.SplashActivity;
import com.obrevo.guogege.ui.order.OrderCommitActivity;
import com.obrevo.guogege.ui.order.PickMapActivity;
import com.obrevo.guogege.ui.order.WebActivity;
import com.obrevo.guogege.ui.profile.building.DeliveryAddressActivity;
import com.obrevo.guogege.ui.order.PickUpActivity;
import com.obrevo.guogege.ui.profile.order.OffLineOrderResultAbActivity;
import com.obrevo.guogege.ui.profile.order.OrderDetailActivity;
import com.obrevo.guogege.ui.profile.order.PayResultActivity;
import com.obrevo.guogege.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Shopping jobs 9-16 of issue 10: check out, confirm, pay, result, order detail, H5 page, push, map. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Password for every account these tests create. shopper passes it both to newUser and to the
     * login calls, so the login matches the new account.
     */
    private static final String PSWD = "secret1";
    /**
     * Address JSON posted to consignee.json. The delivery-area test expects the confirm button to
     * be disabled and tvNoDelivery to be offered for it.
     */
    private static final String OUT_OF_AREA = "{\"city\":\"杭州市\",\"district\":\"余杭区\",\"name\":\"良渚\",\"address\":\"1幢1\"}";
    /**
     * Address the order screen accepts for door delivery. With it the quoted 5.00 fee is charged
     * and confirm stays enabled.
     */
    private static final String IN_AREA = "{\"city\":\"杭州市\",\"district\":\"西湖区\",\"name\":\"翠苑一区\",\"address\":\"3幢201\"}";

    /**
     * Runs once before any test in the class. The tests share the server's state but keep apart by
     * each creating its own account.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Test
    public void checkingOutTheCartOpensTheOrderScreenWithItsItems() {
        // 2 × item 2176 at 19.90 gives 39.80, plus 1 × item 2177 at 9.90, for 49.70. Two distinct
        // items give two rows in llGoods.
        AppDriver phone = shopper(null, "[{\"num\":2,\"item_id\":\"2176\"},{\"num\":1,\"item_id\":\"2177\"}]");
        phone.click("cart");
        phone.click("btnConfirm");
        assertEquals(OrderCommitActivity.class, phone.top().getClass());
        assertEquals(2, ((LinearLayout) phone.find("llGoods")).getChildCount());
        assertEquals("￥49.70", phone.text("tvGoodBill"));
    }

    @Test
    public void orderScreenPricesTheOrderWithTheQuotedFeeAndTakesAnAddress() {
        AppDriver phone = shopper(IN_AREA, "[{\"num\":2,\"item_id\":\"2176\"}]");
        toOrder(phone);
        // 2 × 19.90 = 39.80.
        assertEquals("￥39.80", phone.text("tvGoodBill"));
        // first display keeps the quoted delivery fee (issue 12, 8)
        assertEquals("￥5.00", phone.text("tvDeliBill"));
        // 39.80 goods + 5.00 delivery = 44.80.
        assertEquals("￥44.80", phone.text("tvTotalBill"));

        // In door-delivery mode llSelect opens the address list. Tapping rbConsignee picks the
        // account's only address and returns to the order screen.
        phone.click("llSelect");
        assertEquals(DeliveryAddressActivity.class, phone.top().getClass());
        phone.click("rbConsignee");
        assertEquals(OrderCommitActivity.class, phone.top().getClass());
        assertTrue(phone.text("tvAddress").contains("翠苑一区3幢201"));
        // Choosing the address must not change the quoted total.
        assertEquals("￥44.80", phone.text("tvTotalBill"));
        assertTrue(phone.find("tvConfirm").isEnabled());
    }

    @Test
    public void confirmIsRefusedWithoutAddressOrPickUpPointAndPickUpPaysNoDeliveryFee() {
        // No address is given, so the first confirm is refused with the add-address toast.
        AppDriver phone = shopper(null, "[{\"num\":2,\"item_id\":\"2176\"}]");
        toOrder(phone);
        phone.click("tvConfirm");
        assertEquals("请添加收货地址", AppDriver.toast());

        phone.click("spinner");
        phone.item(phone.front(), 1); // the spinner's drop-down: pick-up
        phone.click("tvConfirm");
        // After switching to pick-up, the missing-address check gives way to a missing pick-up
        // point check.
        assertEquals("请选择自提点", AppDriver.toast());

        // In pick-up mode the same llSelect row opens the pick-up point list instead of the
        // address list.
        phone.click("llSelect");
        assertEquals(PickUpActivity.class, phone.top().getClass());
        phone.click("rbConsignee");
        assertEquals(OrderCommitActivity.class, phone.top().getClass());
        assertTrue(phone.text("tvAddress").contains("翠苑一区东门"));
        // Only the goods bill of 39.80 remains, with no delivery fee added.
        assertEquals("￥39.80", phone.text("tvTotalBill"));
        phone.click("tvConfirm");
        // tvOffline chooses cash on delivery in the pay-mode window, which places the order so
        // lastTrade can read it.
        phone.click("tvOffline");
        // a pick-up order is charged no delivery fee
        assertEquals(0, lastTrade().getIntValue("post_fee"));
        // Server amounts are in cents: 39.80 × 100 = 3980.
        assertEquals(3980, lastTrade().getIntValue("totalFee"));
    }

    @Test
    public void doorDeliveryChosenAfterAPickUpConfirmIsDeliveredWithItsFee() {
        AppDriver phone = shopper(IN_AREA, "[{\"num\":2,\"item_id\":\"2176\"}]");
        toOrder(phone);
        phone.click("spinner");
        phone.item(phone.front(), 1); // pick-up
        phone.click("llSelect");
        phone.click("rbConsignee");
        // Confirming in pick-up mode and then backing out of the pay-mode window leaves the order
        // screen in pick-up state. The next steps check that switching back restores the fee.
        phone.click("tvConfirm");
        phone.back(); // the pay-mode window closes unpaid
        phone.click("spinner");
        phone.item(phone.front(), 0); // back to door delivery
        // Switching back to door delivery adds the 5.00 fee again: 39.80 + 5.00 = 44.80.
        assertEquals("￥44.80", phone.text("tvTotalBill"));
        phone.click("tvConfirm");
        phone.click("tvOffline");
        // consigned 1 marks a door-delivery trade, and 4480 cents equals 44.80.
        assertEquals(1, lastTrade().getIntValue("consigned"));
        assertEquals(4480, lastTrade().getIntValue("totalFee"));
    }

    @Test
    public void orderScreenTakesTheBestCouponAndCanDoWithout() {
        // Six apples cost 6 × 19.90 = 119.40. The coupon flag makes shopper draw coupons and keep
        // the largest value in bestCoupon.
        AppDriver phone = shopper(IN_AREA, "[{\"num\":6,\"item_id\":\"2176\"}]", false, true);
        toOrder(phone);
        // The discount shows as a negative amount with two decimals. For example, a 5 coupon shows
        // as -￥5.00.
        assertEquals("-" + String.format("￥%.2f", bestCoupon), phone.text("tvCoupon"));
        // For example, with bestCoupon 5 the total is 119.40 − 5 = ￥114.40.
        assertEquals(String.format("￥%.2f", 119.40 - bestCoupon), phone.text("tvTotalBill"));
        phone.click("llCoupon");
        phone.click("tvSelect"); // the picker's first entry: no coupon
        // With no coupon, the coupon line is empty and the full 119.40 is due.
        assertEquals("", phone.text("tvCoupon"));
        assertEquals("￥119.40", phone.text("tvTotalBill"));
    }

    @Test
    public void cashOnDeliveryWithPointsAsksFirstThenPlacesTheOrder() {
        // The points flag makes shopper sign in once on the server, which credits 5 points.
        AppDriver phone = shopper(IN_AREA, "[{\"num\":2,\"item_id\":\"2176\"}]", true, false);
        toOrder(phone);
        // 44.80 less 0.05 taken by the 5 points gives 44.75.
        assertEquals("￥44.75", phone.text("tvTotalBill"));
        phone.type("etMessage", "放门口");
        phone.click("tvConfirm");
        phone.click("tvOffline");
        // the tip dialog opens over the pay-mode window, which stays open under it
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您选择了货到付款，确定继续下单吗？", ((TextView) tip.findViewById(R.id.tvMessage)).getText().toString());
        tip.findViewById(R.id.tvConfirm).performClick();
        // settle runs the pending work so the result screen is on top before the checks.
        phone.settle();
        assertEquals(OffLineOrderResultAbActivity.class, phone.top().getClass());
        assertEquals("下单成功", phone.text("tvPayResult"));
        JSONObject trade = lastTrade();
        // Cash on delivery gives trade_status 4 and pay_type 2. point 0 shows the points were
        // spent, and trade_msg carries the text typed into etMessage.
        assertEquals(4, trade.getIntValue("trade_status"));
        assertEquals(2, trade.getIntValue("pay_type"));
        assertEquals(0, trade.getIntValue("point"));
        assertEquals("放门口", trade.getString("trade_msg"));
        // Placing an order from the cart empties the local cart database.
        assertTrue(DbShopCartHelper.getAllCarts().isEmpty());

        phone.click("tvResult");
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        assertEquals("订单处理中", phone.text("tvStatusInfo"));
        // The detail screen shows 44.80, not the 44.75 due after points.
        assertEquals("待支付：￥44.80", phone.text("tvBill"));
        // being handled: nothing to pay or cancel here, and the goods rows show no count picker
        assertNull(phone.find("llPay"));
        assertNull(phone.find("tvNum"));
    }

    @Test
    public void alipayLeavesTheOrderWaitingAndPayingAgainStaysUnpaid() {
        // alipayOrder ends on Alipay, which in this environment answers that the payment was not
        // made.
        AppDriver phone = alipayOrder();
        assertEquals(PayResultActivity.class, phone.top().getClass());
        assertEquals("支付失败", phone.text("tvPayResult"));
        assertEquals("待支付：￥44.80", phone.text("tvBill"));
        // An unpaid Alipay order has trade_status 2 and pay_type 3.
        assertEquals(2, lastTrade().getIntValue("trade_status"));
        assertEquals(3, lastTrade().getIntValue("pay_type"));
        assertTrue(DbShopCartHelper.getAllCarts().isEmpty());

        // On the failure screen tvResult pays again. The cancelled answer comes back as a toast
        // and the trade stays at status 2.
        phone.click("tvResult");
        assertEquals("用户中途取消", AppDriver.toast());
        assertEquals("支付失败", phone.text("tvPayResult"));
        assertEquals(2, lastTrade().getIntValue("trade_status"));
    }

    @Test
    public void weChatOrderWaitsForPaymentWhenWeChatAnswersCancelled() {
        AppDriver phone = shopper(IN_AREA, "[{\"num\":2,\"item_id\":\"2176\"}]");
        toOrder(phone);
        phone.click("tvConfirm");
        phone.click("tvWX");
        JSONObject trade = lastTrade();
        // pay_type 4 marks WeChat, and the trade is already waiting at status 2 before any answer
        // arrives.
        assertEquals(4, trade.getIntValue("pay_type"));
        assertEquals(2, trade.getIntValue("trade_status"));
        assertTrue(DbShopCartHelper.getAllCarts().isEmpty());

        // WeChat (not installed here) answers the pay request by opening the app's pay entry screen
        phone.launch(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX));
        assertEquals("支付失败", phone.text("tvPayResult"));
        assertEquals("待支付：￥44.80", phone.text("tvBill"));
        // The failure screen's button offers to pay again.
        assertEquals("重新支付", phone.text("tvResult"));
    }

    /** Issue 12, 6: a retry that Alipay grants shows success and then opens the order. */
    @Test
    public void payingAgainWithSuccessShowsSuccessAndChecksTheOrder() throws Exception {
        AppDriver phone = alipayOrder();
        // Swapping the AsyncTask executor for tasks::add queues the retry's work instead of
        // running it. The test can then deliver its own Alipay answer.
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        phone.click("tvResult");
        // Alipay's answer for the retry: granted (the stand-in never grants, so the answer is handed in here)
        Object task = null;
        // The queued Runnable holds its AsyncTask in a field. Scanning the declared fields for an
        // AsyncTask type finds it, and the last match wins.
        for (Field f : tasks.get(0).getClass().getDeclaredFields()) {
            if (AsyncTask.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                task = f.get(tasks.get(0));
            }
        }
        // Checks that the retry really went through AliPayTask before its private callback is
        // called.
        assertEquals(AliPayTask.class, task.getClass());
        // onPostExecute is private, so it is called reflectively with a result string that the
        // test treats as a granted payment.
        Method done = AliPayTask.class.getDeclaredMethod("onPostExecute", String.class);
        done.setAccessible(true);
        done.invoke(task, "resultStatus={9000};memo={};result={partner=\"stand-in\"&total_fee=\"44.80\"&success=\"true\"}");
        phone.settle();
        assertEquals("支付成功", phone.text("tvPayResult"));
        // On success the bill line changes from the amount due to the amount paid.
        assertEquals("支付金额：￥44.80", phone.text("tvBill"));

        phone.click("tvResult");
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        // The result screen's next tap opens the detail of the trade just paid. Its id text holds
        // the server's trade_id.
        assertTrue(phone.text("tvOrderId").contains(lastTrade().getString("trade_id")));
    }

    @Test
    public void orderDetailPaysAgainUnpaidAndCancelsAWaitingOrder() {
        AppDriver phone = alipayOrder();
        // The id is passed as a long in the data extra, the same way the profile's order list
        // opens the detail.
        long tradeId = lastTrade().getLongValue("trade_id");
        // Leaves the pay result screen so the detail opens on top of the screen below.
        phone.back();
        // as the profile's order list opens it
        phone.top().startActivity(new Intent(phone.top(), OrderDetailActivity.class).putExtra("data", tradeId));
        phone.settle();
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        // These views format the amount without the trailing zero, so only 44.8 is checked.
        assertTrue(phone.text("tvStatusInfo").contains("￥44.8"));
        assertTrue(phone.text("tvTotal").contains("44.8"));

        // btnBuy retries Alipay, which is cancelled again. The button must be enabled afterwards
        // so the user can try once more.
        phone.click("btnBuy");
        assertEquals("用户中途取消", AppDriver.toast());
        assertEquals(2, lastTrade().getIntValue("trade_status"));
        assertTrue(phone.find("btnBuy").isEnabled());

        // issue 12, 4: cancel
        phone.click("btnCancelOrder");
        // Cancelling moves the trade to status 9. The status text updates and the cancel button
        // leaves the layout.
        assertEquals(9, lastTrade().getIntValue("trade_status"));
        assertEquals("订单已取消", phone.text("tvStatusInfo"));
        assertNull(phone.find("btnCancelOrder"));
    }

    @Test
    public void shopPageLinksOpenCartItemOrderAndProfile() {
        AppDriver phone = shopper(null, "[{\"num\":1,\"item_id\":\"2177\"}]");
        // The page is served by the local server at its upload host.
        String page = AppDriver.server.uploadHost() + "/h5/shop.html";
        phone.top().startActivityForResult(new Intent(phone.top(), WebActivity.class)
                .putExtra("title", "果园").putExtra("data", page), 1009);
        phone.settle();
        WebView web = (WebView) phone.find("webView");
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The session cookie must be set for the page's URL so it loads as the logged-in user.
        // String.valueOf turns a missing cookie into "null", which fails the check.
        assertTrue(String.valueOf(android.webkit.CookieManager.getInstance().getCookie(page)).contains("JSESSIONID"));

        phone.link("app://cart");
        assertEquals(ShopCartActivity.class, phone.top().getClass());
        phone.back();
        // enc URL-encodes the JSON. The item detail gets the itemId as the string extra "id".
        phone.link("app://detail?data=" + AppDriver.enc("{\"itemId\":2176}"));
        assertEquals(ItemDetailActivity.class, phone.top().getClass());
        assertEquals("2176", phone.top().getIntent().getStringExtra("id"));
        phone.back();
        // issue 12, 5: not from the cart → status true; from the cart → status false
        phone.link("app://confirmOrder?data=" + AppDriver.enc("{\"items\":[{\"itemId\":2176,\"count\":3}],\"fromCart\":false}"));
        assertEquals(OrderCommitActivity.class, phone.top().getClass());
        assertTrue(phone.top().getIntent().getBooleanExtra("status", false));
        // 3 × 19.90 = 59.70.
        assertEquals("￥59.70", phone.text("tvGoodBill"));
        phone.back();
        phone.link("app://confirmOrder?data=" + AppDriver.enc("{\"items\":[{\"itemId\":2177,\"count\":1}],\"fromCart\":true}"));
        assertFalse(phone.top().getIntent().getBooleanExtra("status", true));
        phone.back();
        phone.link("tel:4001234567"); // a phone link is no login page
        assertEquals(WebActivity.class, phone.top().getClass());
        phone.link("app://personal");
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertEquals(3, ((ViewPager) phone.find("view_pager")).getCurrentItem());
    }

    @Test
    public void pushShowsANotificationThatBringsTheAppForward() {
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        // push delivers a message with this text to the app, which posts one notification.
        phone.push("今日特价：海南香蕉");
        StatusBarNotification[] shown = AppDriver.notifications();
        assertEquals(1, shown.length);
        assertEquals("今日特价：海南香蕉", shadowOf(shown[0].getNotification()).getContentText().toString());
        // getSavedIntent reads the Intent wrapped in the notification's PendingIntent, which
        // targets the splash screen.
        Intent open = shadowOf(shown[0].getNotification().contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        phone.openNotification(0);
        assertEquals(HomeActivity.class, phone.top().getClass());
        // Opening the notification removes it from the list.
        assertEquals(0, AppDriver.notifications().length);

        // a push sent to no channel comes with an empty channel extra, and is shown as well
        phone.top().sendBroadcast(new Intent("com.obrevo.guogege.action.PUSH").setPackage(phone.top().getPackageName())
                .putExtra(ServiceMessageBroadcastReceiver.DATA, "{\"alert\":\"明日特价\",\"p\":{\"t\":32}}")
                .putExtra("com.avos.avoscloud.Channel", (String) null));
        // settle lets the receiver handle the broadcast before the count is taken.
        phone.settle();
        // The earlier notification was removed, so this count of 1 is the new push alone.
        assertEquals(1, AppDriver.notifications().length);
    }

    @Test
    public void deliveryAreaMapOpensFromProfileAndFromAnAddressOutOfRange() {
        // The cart is the same as elsewhere, but the address is one the order screen will not
        // deliver to.
        AppDriver phone = shopper(OUT_OF_AREA, "[{\"num\":2,\"item_id\":\"2176\"}]");
        phone.click("profile");
        phone.click("llDeliveryArea");
        assertEquals(PickMapActivity.class, phone.top().getClass());
        // The map screen loads map.html into its pickMap WebView.
        assertTrue(shadowOf((WebView) phone.find("pickMap")).getLastLoadedUrl().endsWith("/map.html"));
        phone.back();

        phone.click("home");
        toOrder(phone);
        // With only an address out of range, confirm is disabled and tvNoDelivery leads to the
        // same map screen.
        assertFalse(phone.find("tvConfirm").isEnabled());
        phone.click("tvNoDelivery");
        assertEquals(PickMapActivity.class, phone.top().getClass());
    }

    // ------------------------------------------------------------------ setup

    /** A new user with this address (or none) and this server cart, logged in on the app at home. */
    private AppDriver shopper(String addr, String cartItems) {
        // Same as the four-argument form, with no points and no coupon.
        return shopper(addr, cartItems, false, false);
    }

    /**
     * Largest coupon value from the last shopper call that drew coupons. It is reset to 0 before
     * drawing and read by the coupon test's price checks.
     */
    private double bestCoupon;

    /** The same, with the points of a first day's sign-in (5), and a coupon from the day's draws, when asked. */
    private AppDriver shopper(String addr, String cartItems, boolean points, boolean coupon) {
        // newUser registers an account with the password and returns its mobile number, which
        // serves as the login name.
        String mobile = AppDriver.newUser(PSWD);
        // session also stores the cookie in lastCookie for later lastTrade calls.
        String cookie = session(mobile);
        if (points) {
            AppDriver.api(cookie, "obtainPoint.json", "");
        }
        if (coupon) {
            bestCoupon = 0;
            // Draws three coupons on the server and keeps the largest value.
            for (int i = 0; i < 3; i++) {
                double won = JSON.parseObject(AppDriver.api(cookie, "obtainCoupon.json", "")).getJSONObject("result").getDoubleValue("value");
                bestCoupon = Math.max(bestCoupon, won);
            }
            // If all three draws came to 0, the whole setup repeats with another new account. The
            // recursion continues until some draw wins.
            if (bestCoupon == 0) return shopper(addr, cartItems, points, true); // no luck today: another user draws
        }
        if (addr != null) {
            // Adds the address on the server under the receiver name with the account's own
            // mobile.
            AppDriver.api(cookie, "consignee.json", "op=add&nick=" + AppDriver.enc("王小明") + "&mobile=" + mobile + "&addr=" + AppDriver.enc(addr));
        }
        // The cart is stored on the server. The app picks it up after login.
        AppDriver.api(cookie, "addCart.json", "items=" + AppDriver.enc(cartItems));
        // Logs in through the app's own screens and returns the driver at the home screen.
        return AppDriver.loggedIn(mobile, PSWD);
    }

    /**
     * Opens the cart tab and checks out, which lands on the order screen.
     */
    private static void toOrder(AppDriver phone) {
        phone.click("cart");
        phone.click("btnConfirm");
    }

    /** A user with an address orders 2 apples (44.80 with delivery) and pays with Alipay, which answers unpaid. */
    private AppDriver alipayOrder() {
        // Two apples at 19.90 plus the 5.00 fee come to 44.80.
        AppDriver phone = shopper(IN_AREA, "[{\"num\":2,\"item_id\":\"2176\"}]");
        toOrder(phone);
        phone.click("tvConfirm");
        // tvAli picks Alipay in the pay-mode window.
        phone.click("tvAli");
        return phone;
    }

    /**
     * Cookie of the account made by the latest session call, kept static so lastTrade needs no
     * argument.
     */
    private static String lastCookie;

    private JSONObject lastTrade() {
        // Fetches page 0 with page size 1 and takes its single entry. The tests rely on this being
        // the trade just placed.
        JSONObject r = JSON.parseObject(AppDriver.api(lastCookie, "fetchTrades.json", "pg=0&sz=1"));
        return r.getJSONObject("data").getJSONArray("trades").getJSONObject(0);
    }

    /** Logs in straight on the server and returns the session cookie. */
    private static String session(String mobile) {
        // Logs in directly against the server API and bypasses the app's login screens.
        lastCookie = AppDriver.session(mobile, PSWD);
        return lastCookie;
    }
}
