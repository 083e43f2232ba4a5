/*
 * Builds the home screen: it inflates the layout, sizes the top pager, the panic banner and three
 * category tiles from the screen width, and then loads a banner response over HTTP. getHomeBanner
 * stores a non-null reply in response and calls setBanners. setBanners sends each list, chosen by
 * its string key, to the top ViewPager (through bannerViews and BannerAdapter), the three tiles in
 * mCates, the single panic view, BannerList rows in llBanners, or the hosting HomeActivity.
 * response outlives view recreation, so onViewCreated redraws from it instead of fetching again,
 * while a pull-to-refresh always fetches. Clicks on three image buttons switch the activity's tab
 * or open the sign and coupon screens, going through login first when the user is not logged in.
 */
package com.obrevo.guogege.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bettycc.viewpagerindicator.CirclePageIndicator;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.domain.home.Banner;
import com.obrevo.guogege.sdk.domain.home.HomeBannerResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.BannerList;
import com.obrevo.guogege.sdk.view.BannerView;
import com.obrevo.guogege.sdk.view.HomeSwipeLayout;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.ui.profile.coupon.CouponActivity;
import com.obrevo.guogege.ui.profile.integral.SignActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	@InjectView(R.id.vpHomeTop)
	ViewPager mTopPager;

	@InjectView(R.id.homeIndicator)
	CirclePageIndicator mIndecator;

	@InjectView(R.id.ivPanic)
	BannerView ivPanic;

	@InjectView(R.id.tvCity)
	TextView tvCity;
	
	@InjectView(R.id.tvNotification)
	TextView tvNotice;

	@InjectView(R.id.refreshLayout)
	HomeSwipeLayout mSwipe;

	@InjectView(R.id.llBanners)
	LinearLayout llBanners;
	
	@InjectView(R.id.llHomeTop)
	LinearLayout llHomeTop;
	
	@InjectView(R.id.llCate)
	LinearLayout llCate;
	

	@InjectView(R.id.ivLeft)
	BannerView ivLeft;

	@InjectView(R.id.ivMid)
	BannerView ivMid;

	@InjectView(R.id.ivRight)
	BannerView ivRight;

	@InjectView(R.id.ivCate)
	ImageView ivCate;

	@InjectView(R.id.ivIntegral)
	ImageView ivIntegral;

	@InjectView(R.id.ivCoupon)
	ImageView ivCoupon;
	
	
	/**
	 * Holds one view per top banner and is rebuilt by setTopBanners. BannerAdapter reads it by
	 * position, so it must be filled before the adapter is set.
	 */
	List<BannerView> bannerViews;

	/**
	 * Holds ivLeft, ivMid and ivRight in that order, and setActivityBanners fills these tiles by
	 * index.
	 */
	List<BannerView> mCates;

	/**
	 * The last non-null reply. Null means nothing has loaded yet, and onViewCreated then starts a
	 * fetch.
	 */
	HomeBannerResponse response;

	/**
	 * String keys into the response's banner map. setBanners picks where each list goes by
	 * comparing its key with these constants.
	 */
	public final static String TOP = "405";
	public final static String PANIC = "407";
	public static final String CATE= "406";

	public static final String FRUIT = "408";

	public static final String NEW = "409";

	public static final String SEASON = "410";
	
	public static final String LIST= "411";

	public static final String TEST = "412";

	public static final String ACT = "416";

	public static final String ACTIVITY = "417"; // 下面的促销活动

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page, null);
		initView(view);
		// The top block stays hidden until a reply has been drawn.
		llHomeTop.setVisibility(View.GONE);
		return view;
	}
	

	@Override
	protected void initView(View view) {
		super.initView(view);
		
		// Pulling the layout calls onRefresh, which fetches the banners again.
		mSwipe.setOnRefreshListener(this);
		mSwipe.setColorSchemeResources(R.color.mainColor);
		mSwipe.setHeight(getResources().getDimensionPixelSize(
				R.dimen.height_13_80));

		bannerViews = new ArrayList<BannerView>();
		
		// All three image clicks are handled by onClick below.
		ivCate.setOnClickListener(this);
		ivIntegral.setOnClickListener(this);
		
		ivCoupon.setOnClickListener(this);
		

		mCates = new ArrayList<BannerView>();

		mCates.add(ivLeft);
		mCates.add(ivMid);
		mCates.add(ivRight);

		initBanner();


	}


	private void initBanner() {
		// Integer arithmetic truncates. With SCREEN_WIDTH 720 and a 10px dimen, width = 350, the
		// pager height = 720*207/640 = 232 and the panic height = 350*2*147/600 = 171. The casts
		// require both views to sit in a FrameLayout.
		int width = LemonApplication.SCREEN_WIDTH / 2
				- getResources().getDimensionPixelSize(R.dimen.TextSize10);
		FrameLayout.LayoutParams paramsPager = (FrameLayout.LayoutParams) mTopPager.getLayoutParams();
		paramsPager.height = LemonApplication.SCREEN_WIDTH * 207 / 640;
		mTopPager.setLayoutParams(paramsPager);

		FrameLayout.LayoutParams paramsPanic = (FrameLayout.LayoutParams) ivPanic.getLayoutParams();
		paramsPanic.height = width * 2 * 147 / 600;

		ivPanic.setLayoutParams(paramsPanic);

		initImageviews();

	}

	/**
	 * 设置快速找果、分类、时令三个图片
	 */
	private void initImageviews() {
		// With SCREEN_WIDTH 720 and space 10, each tile is (720-20)/3 = 233 wide, and setCate
		// makes it 233*254/200 = 295 high.
		int space = getResources().getDimensionPixelOffset(R.dimen.TextSize10);
		int width = (LemonApplication.SCREEN_WIDTH - space * 2) / 3;
		int height = LemonApplication.SCREEN_WIDTH / 3;

		setCate(ivLeft, width);
		setCate(ivMid, width);
		setCate(ivRight, width);

	}

	/**
	 * Sets the width and keeps a fixed 200:254 aspect ratio. The cast requires the view's parent
	 * to be a LinearLayout.
	 */
	private void setCate(View view, int width) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = width * 254 / 200;
		view.setLayoutParams(params);
	}
	
	
	private void setAct(View view, int width) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.height = width * 163 / 213;
		view.setLayoutParams(params);
	}


	@Override
	public void onStart() {
		super.onStart();
		// Clears any spinner state whenever the fragment becomes visible.
		mSwipe.setRefreshing(false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvCity.setText(getString(R.string.myPlace, getString(R.string.zhejiang), getString(R.string.hangzhou)));
		// On first creation it fetches. When the view is recreated with a kept response, it
		// redraws from memory without a network call.
		if(response == null){
			// 开始刷新
			setRefresh(true);

			getHomeBanner();
		}
		else{
			setBanners();
			llHomeTop.setVisibility(View.VISIBLE);
			
		}

	}

	private void getHomeBanner() {
		// A null result leaves the previous response and screen untouched. The spinner is stopped
		// on success, on a null result and on failure.
		HttpHelper.getInstance().homeBanner(getActivity(),

		new DoubleParser<HomeBannerResponse>() {

			@Override
			public void onFinish(HomeBannerResponse result) {
				if(result != null){
					response = result;
					setBanners();
					llHomeTop.setVisibility(View.VISIBLE);
				}
				
				setRefresh(false);
			}

			@Override
			public void onFailed(Object object) {
				setRefresh(false);
			}

		}, HomeBannerResponse.class);
	}

	@Override
	public void onRefresh() {
		getHomeBanner();
	}

	private void setRefresh(boolean isFresh) {
		if (isFresh) {
			// Posting defers the call to the view's message queue instead of running it
			// immediately.
			mSwipe.post(new Runnable() {

				@Override
				public void run() {
					mSwipe.setRefreshing(true);
				}
			});
			// The spinner hides itself after 3000 ms whether or not the request has answered; the
			// reply or the failure also stops it.
			mSwipe.postDelayed(new Runnable() {

				@Override
				public void run() {
					mSwipe.setRefreshing(false);
				}
			}, 3000);
		} else {
			mSwipe.setRefreshing(false);
		}
	}

	private void setBanners() {
		// The reply can arrive after the fragment is detached. BannerList needs the activity as
		// its context, so nothing is drawn then.
		if (getActivity() != null) {
			
			llCate.setVisibility(View.VISIBLE);
			
			// Clearing first keeps a refresh from appending duplicate rows.
			llBanners.removeAllViews();
			// A TreeMap iterates keys in ascending string order, so rows are added in key order,
			// for example 408, then 409, then 410.
			TreeMap<String, List<Banner>> banners = response.getResult()
					.getBanners();

			// The top and activity lists are applied here, ahead of the loop, which then skips
			// those keys.
			List<Banner> bannseTop = banners.get(TOP);
			if (bannseTop != null) {
				setTopBanners(bannseTop);
			}

			List<Banner> bannerAct = banners.get(ACTIVITY);
			if (bannerAct != null) {
				setActivityBanners(bannerAct);
			}

			// Any key not matched below, including LIST and TEST, falls to the final else and gets
			// a plain BannerList row. Each value is assumed non-null because size() is called on
			// it.
			for (String key : banners.keySet()) {
				LoggerUtil.info(getClass().getName(), " banner = " + key + " length = " + banners.get(key).size());
				
				if (key.equals(TOP)) {
					// 快速找果
				} else if (key.equals(CATE)) {
					// 分类，已去掉
				} else if (key.equals(PANIC)) {
					// Only the first banner under this key is shown; an empty list leaves the old one.
					if (!banners.get(key).isEmpty()) {
						Banner banner = banners.get(key).get(0);
						ivPanic.setBanner(banner);
					}
				} else if (key.equals(FRUIT)) {
					BannerList bannerList = new BannerList(getActivity(),
							banners.get(key));
					// Only the FRUIT row gets a title.
					bannerList.setTitle(R.string.titleFruit);
					llBanners.addView(bannerList);
				} else if (key.equals(NEW)) {
					BannerList bannerList = new BannerList(getActivity(),
							banners.get(key));

					llBanners.addView(bannerList);
				} else if (key.equals(SEASON)) {
					BannerList bannerList = new BannerList(getActivity(),
							banners.get(key));
					
					llBanners.addView(bannerList);
				} else if(key.equals(ACT) || key.equals(ACTIVITY)){
					// 活动，不加入列表
				} 
				else {
					BannerList bannerList = new BannerList(getActivity(),
							banners.get(key));

					llBanners.addView(bannerList);
				}
				
				// Runs once per key and reads response rather than the loop key, so HomeActivity
				// receives the LIST banners repeatedly.
				setCateBanners();
				if (!banners.get(key).isEmpty()) {
					LoggerUtil.info(getClass().getName(), "banner title = "+ banners.get(key).get(0).getTitle());
				}
			}
			
			// The notice bar is shown only for a non-empty notice and is hidden otherwise.
			if(response != null && response.getResult()!= null){
				String notice = response.getResult().getNotice(); 
				if(StringUtil.isNotEmpty(notice)){
					tvNotice.setText(notice);
					tvNotice.setVisibility(View.VISIBLE);
				}
				else{
					// 去掉滚音
					tvNotice.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 设置活动的banner
	 */
	private void setActivityBanners(List<Banner> banners) {
		// Fills at most three tiles. With five banners only the first three are used. With two
		// banners, ivRight keeps whatever it showed before.
		for (int i = 0; i < Math.min(banners.size(), mCates.size()); i++) {
			Banner banner = banners.get(i);
			mCates.get(i).setBanner(banner);
		}
	}

	/**
	 * 设置快速找果banner
	 */
	private void setTopBanners(List<Banner> banners) {
		// Cleared so that positions line up with the new list, since BannerAdapter indexes
		// bannerViews by the same positions.
		bannerViews.clear();
		for (int i = 0; i < banners.size(); i++) {
			Banner banner = banners.get(i);
			BannerView bannerView = new BannerView(getActivity(), -1);
			bannerView.setBanner(banner);

			bannerViews.add(bannerView);
		}
		// A fresh adapter on each load. Its count comes from banners, which has the same size as
		// bannerViews.
		mTopPager.setAdapter(new BannerAdapter(banners));

		// The indicator is attached only when there is more than one page, so a single banner
		// shows no indicator hookup.
		if (banners.size() > 1) {
			mIndecator.setViewPager(mTopPager);
		}
	}

	private void setCateBanners(List<Banner> banners) {
		for (int i = 0; i < banners.size(); i++) {
			Banner banner = banners.get(i);

		}
	}
	
	
	/**
	 * Hands the LIST banners to the host. The cast requires the fragment to be hosted by
	 * HomeActivity.
	 */
	public void setCateBanners(){
		if(response != null && response.getResult() != null){
			if(response.getResult().getBanners() != null && response.getResult().getBanners().get(LIST) != null){
				((HomeActivity)getActivity()).setCatBanners(response.getResult().getBanners().get(LIST));
			}
		}
	}
	
	class BannerAdapter extends PagerAdapter {

		List<Banner> banners;

		BannerAdapter(List<Banner> banners) {
			this.banners = banners;
		}

		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page key is the view itself, because instantiateItem returns the view it added.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reuses the view built in setTopBanners. destroyItem must remove it, because a view
			// can have only one parent and would otherwise fail on re-adding.
			container.addView(bannerViews.get(position));

			return bannerViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.ivCate:
				((HomeActivity)getActivity()).setCurrentFragment(HomeActivity.INDEX_CATEGORY);
			break;
			
			case R.id.ivIntegral:{
				// Signing in requires a login. Without one, the user is sent to LoginActivity.
				if(LemonApplication.isLogin){
					Intent intent = new Intent(getActivity(),SignActivity.class);
					startActivity(intent);
				}
				else{
					// Starts login only when ActivityStackManager reports no LoginActivity already
					// open, so repeated taps don't stack login screens.
					if(ActivityStackManager.getInstance().getActivity(LoginActivity.class) == null){
						Intent intent = new Intent(getActivity(),LoginActivity.class);
						startActivity(intent);
					}
				}
			}
			break;
			
			case R.id.ivCoupon:{
				// Follows the same login gate as the sign button, but leads to the coupon screen.
				if(LemonApplication.isLogin){
					Intent intent = new Intent(getActivity(),CouponActivity.class);
					startActivity(intent);
				}
				else{
					if(ActivityStackManager.getInstance().getActivity(LoginActivity.class) == null){
						Intent intent = new Intent(getActivity(),LoginActivity.class);
						startActivity(intent);
					}
				}
			}
			break;
			
		}
	}

}
