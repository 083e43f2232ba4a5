/*
 * Drives the shopping screens end to end under Robolectric: the home page and its banners, the tab
 * bar and cart badge, the category grid and its paging, item detail, add to cart, buy now and the
 * cart list. One AppDriver phone per test instance runs the app. The server, started once for the
 * class, holds the catalogue, banners, users and carts, which the tests read and change by
 * reflection through AppDriver.field. Tests that change shared server data put it back in finally
 * blocks, because later tests see the same server.
 */
package com.obrevo.guogege.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obrevo.guogege.AppDriver.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.guogege.AppDriver;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.ItemDetailActivity;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.ui.order.OrderCommitActivity;
import com.obrevo.guogege.ui.order.WebActivity;
import com.obrevo.guogege.ui.widget.BaseAdjustView;
import com.obrevo.guogege.ui.widget.CategoryItemGridView;
import com.obrevo.guogege.ui.widget.CategoryPager;
import com.obrevo.guogege.ui.widget.GridItemView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shopping jobs: home page, banners, tabs and badge, category grid, item detail, add to cart, buy now, cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, and all tests share its data, which is why changed entries are
        // restored in finally blocks.
        AppDriver.startServer();
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own phone.
     */
    private final AppDriver phone = new AppDriver();

    /** Each test is a new start of the app: screens of earlier tests no longer listen on the bus. */
    @Before
    public void freshBus() {
        ((Map<?, ?>) field(BusProvider.getInstance(), "handlersByType")).clear();
        ((Map<?, ?>) field(BusProvider.getInstance(), "producersByType")).clear();
    }

    /** Starts at home; the splash screen may take a few of the user's moments. */
    private HomeActivity startAtHome() {
        try {
            // If starting at home throws IllegalStateException, the phone is stepped forward until
            // home is on top.
            return (HomeActivity) phone.startAtHome();
        } catch (IllegalStateException e) {
            // At most ten settles. If home never shows, the cast below throws ClassCastException.
            for (int i = 0; i < 10 && !(phone.top() instanceof HomeActivity); i++) {
                phone.settle();
            }
            return (HomeActivity) phone.top();
        }
    }

    @Test
    public void homePageShowsTheBannersAndARefreshShowsTheNewCarousel() {
        startAtHome();
        ViewPager top = (ViewPager) phone.find("vpHomeTop");
        // The first load shows three top banners.
        assertEquals(3, top.getAdapter().getCount());
        assertEquals("满58元免配送费，每天下午6点前下单当日送达", text("tvNotification"));
        assertTrue(texts(phone.find("llBanners")).contains("新鲜水果"));
        assertNotNull(phone.find("ivPanic"));
        assertNotNull(phone.find("ivLeft"));

        // the server drops the first top banner (a category); after a pull the first page is the apple
        JSONArray banners = serverData().getJSONObject("banners").getJSONArray("405");
        // The removed banner is kept so the finally block can put it back at index 0.
        Object first = banners.remove(0);
        try {
            phone.pull("refreshLayout");
            top = (ViewPager) phone.find("vpHomeTop");
            assertEquals(2, top.getAdapter().getCount());
            top.getChildAt(0).performClick();
            phone.settle();
            assertEquals(ItemDetailActivity.class, phone.top().getClass());
            assertEquals("红富士苹果", text("name"));
        } finally {
            // Restored even when an assertion fails, since banner list 405 is shared by every
            // test.
            banners.add(0, first);
        }
    }

    @Test
    public void aRefreshThatFailsOrBringsAnEmptySectionKeepsTheHomePage() {
        startAtHome();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) phone.find("refreshLayout");
        JSONObject banners = serverData().getJSONObject("banners");
        // Keeps the original panic list so the finally block can restore it after the test swaps
        // in an empty one.
        JSONArray panic = banners.getJSONArray("407");
        try {
            // a while later (the first load's spinner has timed out) the server fails: the spinner
            // that the pull shows (a pull gesture shows it, then asks for the refresh) stops
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            serverData().remove("banners");
            // Sets the spinner on directly, so the next assertion checks that the failed refresh
            // turns it off.
            refresh.setRefreshing(true);
            phone.pull("refreshLayout");
            assertFalse(refresh.isRefreshing());

            // the panic section comes with no banner: the rest of the page is shown
            serverData().put("banners", banners);
            // Replacing the entry rather than clearing the array leaves the saved panic list
            // intact for the finally block.
            banners.put("407", new JSONArray());
            phone.pull("refreshLayout");
            assertTrue(texts(phone.find("llBanners")).contains("新鲜水果"));
        } finally {
            // Both puts are needed because the banners object may have been removed from the data
            // and its 407 entry replaced.
            serverData().put("banners", banners);
            banners.put("407", panic);
        }
    }

    @Test
    public void aBannerOpensItsPageItsItemOrItsCategory() {
        // Created before the app starts, so the user exists when logIn is called partway through.
        String mobile = AppDriver.newUser("banner1");
        startAtHome();
        // logged out, the web page banner asks for login first
        banner("网上商城").performClick();
        phone.settle();
        assertEquals(LoginActivity.class, phone.top().getClass());
        // Back from the login screen returns home still logged out, and logIn then signs in.
        phone.back();
        phone.logIn(mobile, "banner1");

        banner("网上商城").performClick();
        phone.settle();
        assertEquals(WebActivity.class, phone.top().getClass());
        // The web page banner passes its address as the data extra of the web screen's intent.
        assertEquals("http://h5.shop.example/h5/html/index.html", phone.top().getIntent().getStringExtra("data"));
        phone.back();

        phone.click("ivPanic");
        assertEquals(ItemDetailActivity.class, phone.top().getClass());
        assertEquals("基围虾", text("name"));
        phone.back();

        banner("海鲜").performClick();
        phone.settle();
        // A category banner switches the home pager to the category tab instead of opening a new
        // screen, and the grid shows that category's items.
        assertEquals(HomeActivity.INDEX_CATEGORY, pager().getCurrentItem());
        assertNotNull(cell("舟山带鱼"));
    }

    @Test
    public void tabsAndPagerAgreeAndTheCartBadgeCountsTheLocalCart() {
        String mobile = AppDriver.newUser("tabs11");
        HomeActivity home = startAtHome();
        // No badge view is shown before anything is in the cart.
        assertNull(phone.find("cart_count"));
        // logged out: cart and profile ask for login and the tab stays
        tab("cart");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.back();
        assertEquals(HomeActivity.INDEX_HOMEPAGE, pager().getCurrentItem());

        tab("cate");
        assertEquals(HomeActivity.INDEX_CATEGORY, pager().getCurrentItem());
        // Moving the pager directly must move the tab bar too, which is checked through the tab
        // group's index.
        pager().setCurrentItem(HomeActivity.INDEX_HOMEPAGE);
        phone.settle();
        assertEquals(HomeActivity.INDEX_HOMEPAGE, tabIndex(home));

        phone.logIn(mobile, "tabs11");
        tab("cate");
        // Each grid cart icon adds one item, so two different items make the badge read 2.
        cell("红富士苹果").findViewById(id("cart_container")).performClick();
        phone.settle();
        cell("海南香蕉").findViewById(id("cart_container")).performClick();
        phone.settle();
        assertEquals("2", text("cart_count"));

        // a recreated home screen keeps its tab, and its restored category page gets the banners
        phone.top().recreate();
        phone.settle();
        assertEquals(HomeActivity.INDEX_CATEGORY, pager().getCurrentItem());
        assertEquals(HomeActivity.INDEX_CATEGORY, tabIndex((HomeActivity) phone.top()));
        assertEquals(4, ((ViewPager) phone.find("cateBannerPager")).getAdapter().getCount());

        // on the profile tab a result that asks for a reload reaches the profile
        tab("profile");
        // The nickname changes only on the server, so seeing it on screen shows that the profile
        // reloaded after the result.
        setUserField(mobile, "nick", "新昵称");
        // Delivers request code 1009 with status true to the top activity, as if a screen it
        // started had finished.
        shadowOf(phone.top()).callOnActivityResult(1009, Activity.RESULT_OK, new Intent().putExtra("status", true));
        phone.settle();
        assertEquals("新昵称", text("tvUserName"));
    }

    @Test
    public void aCategoryGridPagesToItsEnd() {
        // the staples category gets twelve more products, so that it has two pages
        Map<Long, JSONObject> items = serverItems();
        List<Long> added = new ArrayList<Long>();
        // Twelve copies of item 2401 get ids 9001 to 9012 and distinct titles, keeping the other
        // fields so they land in the same category.
        for (long id = 9001; id <= 9012; id++) {
            // Cloned so the puts below do not change the original 2401 entry.
            JSONObject it = (JSONObject) items.get(2401L).clone();
            it.put("itemId", id);
            it.put("title", "商品" + id);
            items.put(id, it);
            added.add(id);
        }
        try {
            startAtHome();
            tab("cate");
            assertEquals("约2.5kg", ((TextView) cell("红富士苹果").findViewById(id("tvSpec"))).getText().toString());
            // The first category's grid shows three cells.
            assertEquals(3, grid().getItemCount());

            clickText(phone.find("llCateTabs"), "粮油调料");
            // The staples category now has its own products plus twelve, and the first page shows
            // ten.
            assertEquals(10, grid().getItemCount());
            // the next page fails once (the server errs on an item it can't place); the next try gets it
            items.put(9999L, new JSONObject());
            phone.scrollToEnd(grid());
            items.remove(9999L);
            // The failed page adds nothing, so the count stays at ten.
            assertEquals(10, grid().getItemCount());
            phone.scrollToEnd(grid());
            // The retry brings the second page: fifteen in all means three products of the
            // category's own plus the twelve added.
            assertEquals(15, grid().getItemCount());
            // no next page: the end asks for nothing more
            phone.scrollToEnd(grid());
            // A third scroll adds no rows, since no page follows the second.
            assertEquals(15, grid().getItemCount());
            assertNotNull(cell("商品9012"));
        } finally {
            // The added items are removed even after a failure, so other tests see the usual
            // catalogue.
            for (Long id : added) {
                items.remove(id);
            }
        }
    }

    @Test
    public void anItemShowsItsDetail() {
        startAtHome();
        tab("cate");
        cell("红富士苹果").performClick();
        phone.settle();
        assertEquals(ItemDetailActivity.class, phone.top().getClass());
        // its own header only: no action bar above it
        assertNull(((android.support.v7.app.AppCompatActivity) phone.top()).getSupportActionBar());
        assertEquals("红富士苹果", text("name"));
        assertEquals("约2.5kg", text("tvSpec"));
        assertEquals("￥19.90", text("price"));
        assertEquals("25.8", text("deprecated_price"));
        assertEquals("已售132", text("sold"));
        assertTrue(texts(phone.find("feature_table")).contains("产地："));
        assertTrue(texts(phone.find("feature_table")).contains("山东烟台"));
        assertEquals(2, ((ViewPager) phone.find("banner_pager")).getAdapter().getCount());
        // two description pictures between the header and the footer
        assertEquals(4, ((AbsListView) phone.find("list")).getAdapter().getCount());
        assertNotNull(phone.find("bottom_bar"));
    }

    @Test
    public void aReferencePriceShowsItsTenths() {
        JSONObject apple = serverItems().get(2176L);
        // put returns the old value, which the finally block writes back.
        Object refPrice = apple.put("refPrice", 3210);
        try {
            startAtHome();
            tab("cate");
            // Expects 3210 to read 32.1: hundredths, with the trailing zero dropped.
            assertEquals("32.1", ((TextView) cell("红富士苹果").findViewById(id("deprecated_price"))).getText().toString());
        } finally {
            apple.put("refPrice", refPrice);
        }
    }

    @Test
    public void addToCartFromTheDetailAndFromTheGrid() {
        String mobile = AppDriver.newUser("addcart");
        startAtHome();
        tab("cate");
        // logged out, the add button opens the login screen
        cell("红富士苹果").performClick();
        phone.settle();
        // Logged out, the detail's add button leads to login, and the two backs return through the
        // detail to home.
        phone.click("add_cart");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.back();
        phone.back();

        phone.logIn(mobile, "addcart");
        cell("红富士苹果").performClick();
        phone.settle();
        phone.click("add_cart");
        // One plus tap from the starting count of one makes 2.
        phone.click("plus");
        assertEquals("2", text("number"));
        phone.click("confirm");
        // The server cart now holds two of item 2176.
        assertEquals(Integer.valueOf(2), serverCart(mobile).get(2176L));
        assertTrue(dotShown());

        // a quantity of 0 is refused
        phone.click("add_cart");
        ((BaseAdjustView) phone.find("adjust_view")).setCount(0);
        // A zero count is refused with a toast, and the server quantity stays at 2.
        phone.click("confirm");
        assertEquals("加入购物车的数量不能为0", AppDriver.toast());
        assertEquals(Integer.valueOf(2), serverCart(mobile).get(2176L));
        phone.back();
        phone.back();
        // The badge counts distinct items, not units, so two apples read as 1.
        assertEquals("1", text("cart_count"));

        // the grid cell's cart icon adds one; its picture flies to the cart and is gone once there, ready for the next
        View flight = phone.top().findViewById(id("anim_image_holder"));
        // Runs twice so a second tap works after the first flight ends; the server's banana count
        // goes 1, then 2.
        for (int added = 1; added <= 2; added++) {
            cell("海南香蕉").findViewById(id("cart_container")).performClick();
            // Right after the tap, before settling, the flying picture is visible.
            assertEquals(View.VISIBLE, flight.getVisibility());
            phone.settle();
            assertEquals(View.GONE, flight.getVisibility());
            assertEquals(Integer.valueOf(added), serverCart(mobile).get(2177L));
        }
        // Two distinct items, apple and banana, make the badge read 2, though the server holds
        // four units.
        assertEquals("2", text("cart_count"));
    }

    @Test
    public void buyNowOpensTheOrderWithThatItem() {
        String mobile = AppDriver.newUser("buynow1");
        startAtHome();
        phone.logIn(mobile, "buynow1");
        tab("cate");
        cell("海南香蕉").performClick();
        phone.settle();
        phone.click("buy");
        phone.click("plus");
        // Two plus taps from one make three, shown as x3 on the order screen.
        phone.click("plus");
        phone.click("confirm");
        assertEquals(OrderCommitActivity.class, phone.top().getClass());
        // The goods area's texts, in order, are the unit price and the quantity.
        assertEquals("[￥9.90, x3]", texts(phone.find("llGoods")).toString());
    }

    @Test
    public void theCartListsChangesAndDeletesItsItems() {
        String mobile = AppDriver.newUser("mycart1");
        startAtHome();
        phone.logIn(mobile, "mycart1");
        // the server's cart is what the cart tab shows
        serverCart(mobile).put(2176L, 1);
        serverCart(mobile).put(2201L, 2);
        tab("cart");
        // Two server entries make two rows.
        assertEquals(2, cartRows().size());
        assertTrue(texts(cartRows().get(0)).contains("红富士苹果 约2.5kg"));
        // 91.50 is one apple at 19.90 plus two of item 2201 at 35.80 each.
        assertEquals("￥91.50", text("sum"));

        View apple = cartRow("红富士苹果");
        apple.findViewById(id("plus")).performClick();
        phone.settle();
        assertEquals(Integer.valueOf(2), serverCart(mobile).get(2176L));
        assertEquals("2", ((TextView) cartRow("红富士苹果").findViewById(id("number"))).getText().toString());
        cartRow("红富士苹果").findViewById(id("minus")).performClick();
        phone.settle();
        assertEquals(Integer.valueOf(1), serverCart(mobile).get(2176L));

        // down to 0 asks first
        cartRow("红富士苹果").findViewById(id("minus")).performClick();
        phone.settle();
        assertEquals("确认删除这个商品", text("tvMessage"));
        phone.click("tvConfirm");
        // Confirming removes the item from the server cart and its row from the list.
        assertNull(serverCart(mobile).get(2176L));
        assertEquals(1, cartRows().size());

        // the item detail shows no "in cart" dot for it now
        tab("cate");
        cell("红富士苹果").performClick();
        phone.settle();
        // The detail's cart dot is off once the apple has left the cart.
        assertFalse(dotShown());
        phone.back();
        tab("cart");

        // a row slides open to delete
        View eggs = cartRow("土鸡蛋");
        ((com.daimajia.swipe.SwipeLayout) eggs.findViewById(id("swipe"))).open();
        // open() slides the row so its delete button can be clicked.
        phone.settle();
        phone.click("delete");
        // The eggs were the last row, so the server cart is empty and the empty view shows.
        assertTrue(serverCart(mobile).isEmpty());
        assertNotNull(phone.find("empty"));

        // bought up on another device: a pull empties the cart here too
        serverCart(mobile).put(2201L, 1);
        // A pull reloads the cart from the server and picks up the item put back directly.
        phone.pull("refreshLayout");
        assertEquals(1, cartRows().size());
        serverCart(mobile).clear();
        phone.pull("refreshLayout");
        assertNotNull(phone.find("empty"));
    }

    // ---------------------------------------------------------------- helpers

    private static int id(String name) {
        // Resolves a view id by name in the app's package; getIdentifier returns 0 when no such id
        // exists.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.obrevo.guogege");
    }

    private String text(String idName) {
        // Fails with the id name when no shown view matches, rather than with a null pointer
        // later.
        View v = phone.find(idName);
        assertNotNull("no shown view " + idName, v);
        return ((TextView) v).getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        // Collects texts depth first in child order, so callers can compare whole sequences, as
        // the buy now test does.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private void clickText(View in, String text) {
        // Clicks the first matching view in depth-first order, settles, and fails if none matches.
        for (View v : all(in)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                phone.settle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Returns the view itself, then all its descendants depth first.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<View>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps a tab of the home screen's tab bar. */
    private void tab(String idName) {
        // Looks the tab up inside the tab bar, so a view elsewhere with the same id name is not
        // hit.
        phone.find("tab_group").findViewById(id(idName)).performClick();
        phone.settle();
    }

    private ViewPager pager() {
        // Read from the top activity on each call, so it follows a recreated home screen.
        return (ViewPager) phone.top().findViewById(id("view_pager"));
    }

    private static int tabIndex(HomeActivity home) {
        return ((com.obrevo.guogege.ui.widget.TabGroup) home.findViewById(id("tab_group"))).getIndex();
    }

    /** The home page banner with this title (a BannerView in a banner list row). */
    private View banner(String title) {
        // Matches on each BannerView's private banner field by title, and skips views with no
        // banner bound.
        for (View v : all(phone.find("llBanners"))) {
            if (v instanceof com.obrevo.guogege.sdk.view.BannerView) {
                Object b = field(v, "banner");
                if (b != null && title.equals(((com.obrevo.guogege.sdk.domain.home.Banner) b).getTitle())) {
                    return v;
                }
            }
        }
        throw new AssertionError("no banner " + title);
    }

    private CategoryItemGridView grid() {
        // Returns the grid of the category page currently shown, so it changes after a category
        // tab is tapped.
        return ((CategoryPager) phone.find("catePager")).getCurrentGridView();
    }

    private GridItemView cell(String title) {
        // Takes the first grid cell whose texts include the title, searching only views under the
        // current grid.
        for (View v : all(grid())) {
            if (v instanceof GridItemView && texts(v).contains(title)) {
                return (GridItemView) v;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    private List<View> cartRows() {
        List<View> rows = new ArrayList<View>();
        // Only the list's current child views count as rows, so rows off screen are left out.
        AbsListView list = (AbsListView) phone.find("list");
        // On failure, the message lists every text on screen, which shows what was there instead.
        assertNotNull("no cart list: "  + texts(phone.top().getWindow().getDecorView()), list);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private View cartRow(String title) {
        for (View row : cartRows()) {
            // Matches the title anywhere in the row's joined texts, so part of a title also
            // matches.
            if (texts(row).toString().contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no cart row " + title);
    }

    /** The detail's action-bar cart shows its "in cart" dot. */
    private boolean dotShown() {
        // Reads the cart view's private flag by reflection.
        return (Boolean) field(phone.find("item_detail_ab").findViewById(id("cart")), "mEnableCirlce");
    }

    private static JSONObject serverData() {
        // The server's data object itself, so changes here show up in its next answers.
        return (JSONObject) field(AppDriver.server, "data");
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, JSONObject> serverItems() {
        return (Map<Long, JSONObject>) field(AppDriver.server, "items");
    }

    /** Sets a field of the server's user, as another device of the user would change it. */
    private static void setUserField(String mobile, String name, Object value) {
        // Changes the user object in place by reflection, so the next profile load returns the new
        // value.
        Object user = ((Map<?, ?>) field(AppDriver.server, "users")).get(mobile);
        try {
            Field f = user.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(user, value);
        } catch (ReflectiveOperationException e) {
            // Wraps a missing or inaccessible field in an unchecked exception, so the test fails
            // at once.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, Integer> serverCart(String mobile) {
        // Returns the user's cart map from the server, item id to quantity, so changes go straight
        // into what the server answers.
        return (Map<Long, Integer>) field(((Map<?, ?>) field(AppDriver.server, "users")).get(mobile), "cart");
    }
}
