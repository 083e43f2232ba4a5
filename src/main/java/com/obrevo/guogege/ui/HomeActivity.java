/*
 * Hosts the four main pages (home, category, cart, profile) in a swipeable pager that stays in
 * step with a bottom tab bar, and reacts to cart and animation events from the Otto bus. onCreate
 * builds the pages, reusing any the FragmentManager restored, links the pager and tab listeners,
 * then restores the saved tab index. The activity is registered on the bus only between onResume
 * and onPause, so events posted outside that window do not reach it. Screens started from here can
 * pick a tab by returning an "id" extra in their result.
 */
package com.obrevo.guogege.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.squareup.otto.Subscribe;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.event.MoveImageEvent;
import com.obrevo.guogege.sdk.common.CategoryEvent;
import com.obrevo.guogege.sdk.domain.grouppurchase.PurchaseResponse;
import com.obrevo.guogege.sdk.domain.home.Banner;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.fragment.CategoryFragment;
import com.obrevo.guogege.ui.fragment.HomePageFragment;
import com.obrevo.guogege.ui.fragment.ProfileFragment;
import com.obrevo.guogege.ui.fragment.ShopCartFragment;
import com.obrevo.guogege.ui.widget.CategoryAddCartAnimView;
import com.obrevo.guogege.ui.widget.MainViewPager;
import com.obrevo.guogege.ui.widget.TabGroup;

import java.util.List;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Bundle key that keeps the selected tab index across recreation.
     */
    private static final String KEY_INDEX = "KEY_INDEX";

    private HomePageFragment mHomePageFragment;
    private CategoryFragment mCategoryFragment;
    private ShopCartFragment mCartFragment;
    private ProfileFragment mProfileFragment;

    private MainPagerAdapter mMainPagerAdapter;

    /**
     * The order must match the INDEX_* constants, because getItem and getCount read this array and
     * the adapter must not be set before it is filled.
     */
    private Fragment[] mFragments;

    @InjectView(R.id.tab_group)
    TabGroup mTabGroup;

    /**
     * These positions index both mFragments and the pager, and restored() builds fragment tags
     * from them, so they must stay 0..3 in the array's order.
     */
    public static final int INDEX_HOMEPAGE = 0;
    public static final int INDEX_CATEGORY = 1;
    public static final int INDEX_CART = 2;
    public static final int INDEX_USER = 3;

    @InjectView(R.id.view_pager)
    MainViewPager mViewPager;

    @InjectView(R.id.anim_image_holder)
    CategoryAddCartAnimView mAnimImageHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Fills the three @InjectView fields; it has to run after setContentView because it looks
        // the views up in the inflated layout.
        ButterKnife.inject(this);

        getSupportActionBar().hide();

        // The fields end up holding the same instances the pager shows, which later calls such as
        // initCategory, refreshData and setBanners depend on.
        mHomePageFragment = restored(INDEX_HOMEPAGE, new HomePageFragment());
        mCategoryFragment = restored(INDEX_CATEGORY, CategoryFragment.newInstance(null, null));
        mCartFragment = restored(INDEX_CART, ShopCartFragment.newInstance());
        mProfileFragment = restored(INDEX_USER, new ProfileFragment());

        mFragments = new Fragment[]{mHomePageFragment, mCategoryFragment, mCartFragment, mProfileFragment};
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(mMainPagerAdapter);

        setCurrentFragment(INDEX_HOMEPAGE);

        // After recreation this jumps to the saved tab; if the key is absent, getInt returns 0 and
        // the home page stays selected.
        if (savedInstanceState != null) {
            setCurrentFragment(savedInstanceState.getInt(KEY_INDEX));
        }

        // Tapping a tab moves the pager, and the resulting page change calls onPageSelected to
        // update the tab highlight, so the two stay in sync whichever one the user touches.
        mTabGroup.setOnTabChangeListener(new TabGroup.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                setCurrentFragment(index);
            }
        });
        saveInstallationId();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause.
        BusProvider.getInstance().register(this);
        // The cart may have changed while the activity was paused, so the badge is recounted on
        // every resume.
        updateCartIcon();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onMoveImageEvent(MoveImageEvent moveImageEvent) {
        // While an animation is already running the event is ignored, so a second add-to-cart
        // during a flight does not restart it.
        if (!mAnimImageHolder.isAnimate()) {
            // The target is the cart tab's icon, so the image moves toward the badge.
            moveImageEvent.setTo(mTabGroup.getCart().findViewById(R.id.icon));
            mAnimImageHolder.setMoveImageEvent(moveImageEvent);
            mAnimImageHolder.startCartAnimate();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The profile page reloads each time the activity becomes visible; the field is always set
        // in onCreate before onStart runs.
        mProfileFragment.refreshData();
    }

    private void getHome() {
        HttpHelper.getInstance().home(this, new MyParser<PurchaseResponse>() {
            @Override
            public void onFinish(PurchaseResponse result) {
                ToastUtil.showToast(HomeActivity.this, result.toString());
            }
        }, PurchaseResponse.class, true);

    }

    /**
     * Posts the category id on the bus instead of calling a page directly, so only subscribers
     * registered at that moment receive it.
     */
    public void setCate(String cateId) {
        BusProvider.getInstance().post(new CategoryEvent(cateId));
    }

    public void test(View v) {
        getHome();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the tab bar's index rather than the pager's; they match because every page change
        // calls updateSelect.
        outState.putInt(KEY_INDEX, mTabGroup.getIndex());
        super.onSaveInstanceState(outState);
    }

    /**
     * After a recreation the FragmentManager has restored the pages under the adapter's tags, and
     * the adapter shows those instead of asking getItem; the new instance is used only when none
     * was restored for that index.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(int index, T fresh) {
        Fragment old = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.view_pager + ":" + index);
        return old != null ? (T) old : fresh;
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Called only when no fragment with the adapter's tag exists yet; returning the shared
            // array keeps the fields and the displayed pages as the same objects.
            return mFragments[index];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the user swipes.
        mTabGroup.updateSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void changeToMine() {}

    public void setCurrentFragment(int index) {
        // The category page is initialised every time it is picked through this method, even if it
        // is already showing, while a swipe goes only through onPageSelected and skips this call.
        if (index == INDEX_CATEGORY) {
            mCategoryFragment.initCategory();
        }
        mViewPager.setCurrentItem(index);
    }

    public int getTabTop() {
        return mTabGroup.getTop();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The default of -1 leaves the tab unchanged when the extra is missing; for example,
            // id=2 switches to the cart page.
            int index = data.getIntExtra("id", -1);
            if (index >= 0) {
                setCurrentFragment(index);
            }
        }

        // This check runs after any switch above, so a result that selects INDEX_USER (3) is also
        // forwarded to the profile page.
        if (mViewPager.getCurrentItem() == INDEX_USER) {
            mProfileFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setCatBanners(List<Banner> list) {
        mCategoryFragment.setBanners(list);

    }

    public void refreshCate() {
        mCategoryFragment.loadCategory();
    }


    @Subscribe
    public void onCartUpdated(CartUpdatedEvent cartUpdatedEvent) {
        updateCartIcon();
    }

    private void updateCartIcon() {
        // Counts entries in the local cart database, not item quantities.
        int size = DbShopCartHelper.getAllCarts().size();
        // A logged-out user always sees 0, even if local cart rows remain.
        if (LemonApplication.isLogin) {
            mTabGroup.setCartCount(size);
        } else {
            mTabGroup.setCartCount(0);
        }
    }

    @Override
    protected void onDestroy() {
        SharedPreferences sp = PreferenceUtil.getFirstOpenPreference(this);
        // commit writes the current login flag synchronously before super.onDestroy, and this
        // happens on every destroy, including configuration changes.
        sp.edit().putBoolean(PreferenceUtil.LOGIN_STATUS, LemonApplication.isLogin).commit();
        super.onDestroy();
    }

    public void saveInstallationId() {
        final AVInstallation installation = AVInstallation.getCurrentInstallation();
        installation.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                installation.saveInBackground();
                String installationId = installation.getInstallationId();
                LoggerUtil.info(getClass().getName(), "installationId = " + installationId);
            }
        });
    }

}
