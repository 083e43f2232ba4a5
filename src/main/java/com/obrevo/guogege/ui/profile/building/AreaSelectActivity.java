/*
 * Lets the user pick a place and returns it as the activity result. Once the network check passes,
 * it gets the current location, either cached in UserDataCommon or fetched through LocationHadle,
 * and lists nearby points from an AMap POI search. Only then does it show the search box. Typing
 * switches the list to input tips, submitting runs a keyword POI search, and clicking a tip
 * searches for that tip's name. Every POI reply comes back to onPoiSearched. There the status
 * field, set by the step that started the search, decides whether the list is filled or a result
 * is returned.
 */
package com.obrevo.guogege.ui.profile.building;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.dialog.HttpProgressDialog;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;
import com.obrevo.guogege.ui.profile.building.adapter.AddressAdapter;
import com.obrevo.guogege.ui.profile.building.adapter.AddressSearchAdapter;
import com.obrevo.guogege.ui.profile.handle.LocationHadle;
import com.obrevo.guogege.ui.profile.handle.OnAmapLocationListener;

import java.util.List;

/**
 * 
 * 类说明：    地址选择界面
 */
public class AreaSelectActivity extends BaseActivityWithTitle implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener{
	@InjectView(R.id.lvAddress)
	ListView lvData;
	@InjectView(R.id.search)
	SearchView mSearchView;
	
	/**
	 * Nearby results list. It stays null until the first nearby search returns items, and
	 * onQueryTextChange puts it back when the text is cleared.
	 */
	AddressAdapter adapter;
	
	/**
	 * Progress dialog created in onStart and added before each location or keyword search.
	 * onPoiSearched dismisses it after every reply.
	 */
	HttpProgressDialog dialog;
	
	/**
	 * Tells which search the list shows, and so how onPoiSearched and onItemClick treat rows:
	 * nearby results, input tips or keyword POI results.
	 */
	public final static int STATUS_ARROUND = 0x00;//搜索阶段
	public final static int STATUS_TIPS = 0x01;//提示阶段
	public final static int STATUS_POI = 0x02;//poi搜索阶段
	
	int status = STATUS_ARROUND;
	
	/**
	 * Holds either Tip rows from showTips or PoiItem rows from a keyword search. status tells
	 * which, and onItemClick casts rows by it.
	 */
	AddressSearchAdapter searchAdapter;
	
	/**
	 * Set by each of searchArround, searchPoi and searchTips before its request is sent.
	 */
	PoiSearch.Query query;
	
	/**
	 * Minimum text length that triggers tips. At 1, any non-empty text shows tips, and only an
	 * empty box goes back to the nearby list.
	 */
	public final static int DEFAULT_TIP = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initUI();
	}
	
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_address_selected);
		super.initUI();
		setHead(R.string.selectLocation);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Everything below, including creating the dialog, runs only when the network check
		// passes. It runs again on every start, which repeats the location search.
		if(checkNetWork()){
			dialog = new HttpProgressDialog();
			getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
			getLocation();
			// The search box stays hidden until the nearby search returns items; onPoiSearched
			// then shows it.
			mSearchView.setVisibility(View.GONE);
			// Together with the next line, this keeps the search field expanded instead of
			// collapsed to an icon.
			mSearchView.setIconifiedByDefault(false);
			mSearchView.setIconified(false);
			mSearchView.setOnQueryTextListener(this);
			mSearchView.setBackgroundResource(R.drawable.rounded_login_input);
			// The inner text field is looked up by the support library id so its background and
			// the tips drop-down can be restyled. The null check skips the styling if the field is
			// not found.
			SearchView.SearchAutoComplete sac = (SearchView.SearchAutoComplete)mSearchView.findViewById(R.id.search_src_text);
			if(sac != null){
				sac.setBackgroundResource(R.color.white);
				sac.setDropDownBackgroundResource(R.color.liquid);
			}
			mSearchView.setDividerDrawable(null);
			lvData.setOnItemClickListener(this);
		}
	}
	
	/**
	 * A null location from LocationHadle starts no search, so the list stays empty.
	 */
	private void getLocation(){
		AMapLocation mLocation = UserDataCommon.getInstance().getmLocation();
		//先判断是否有定位数据再开刷新
		if(mLocation == null){
			new LocationHadle(this, new OnAmapLocationListener() {
				@Override
				public void onLocationComplete(AMapLocation location) {//获取到位置信息后开始搜寻
					if(location != null){
						searchArround(location);
					}
				}
			}).location();
		}else{//已有定位数据，不再刷新
			searchArround(mLocation);
		}
	}
	
	/**
	 * 
	 * 函数名：reLocation
	 * <p>功能说明：重新定位</p>
	 */
	public void reLocation(){
		// Shows the dialog again and fetches a fresh fix without checking the cached location. A
		// null fix starts no search.
		getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
		new LocationHadle(this, new OnAmapLocationListener() {
			@Override
			public void onLocationComplete(AMapLocation location) {//获取到位置信息后开始搜寻
				if(location != null){
					searchArround(location);
				}
			}
		}).location();
	}

	private void searchArround(AMapLocation location) {
		// Empty keyword and type, limited to a city given by name. The bound set below narrows the
		// search to a circle of radius 100 around the fix. Only the first page of 10 results is
		// requested.
		query = new PoiSearch.Query("", "", "杭州");
		query.setPageSize(10);
		query.setPageNum(0);
		
		PoiSearch search = new PoiSearch(this, query);
		search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100));
		search.setOnPoiSearchListener(this);
		// The reply arrives in onPoiSearched. The query field is kept so that replies to older
		// queries can be dropped there, and the status, which picks its branch, is the nearby one.
		status = STATUS_ARROUND;
		search.searchPOIAsyn();
	}
	
	/**
	 * 
	 * 函数名：getPoiString
	 * <p>功能说明：将poi列表拼接为字符串</p>
	 * @param poiItems
	 */
	private String getPoiString(List<PoiItem> poiItems){
		// Builds a debug string: the result prefix, then one line per item with its snippet, title
		// and type description. An empty list gives just the prefix.
		StringBuffer sb = new StringBuffer("result = ");
		for(PoiItem item : poiItems){
			sb.append("\nsnippet = " + item.getSnippet() + " title = " + item.getTitle() +" typeDes ="
														+ item.getTypeDes());
		}
		return sb.toString();
	}

	/* (non-Javadoc)
	 * 
	 * @see android.support.v7.widget.SearchView.OnQueryTextListener#onQueryTextSubmit(java.lang.String)
	 */
	@Override
	public boolean onQueryTextSubmit(String text) {
		// Searches only when StringUtil.isNotEmpty accepts the text; otherwise only the no-input toast
		// is shown.
		if(StringUtil.isNotEmpty(text)){
			searchPoi(text);
			status = STATUS_POI;
		}else{
			ToastUtil.showToast(this, R.string.noInput);
		}
		return true;
	}

	/* (non-Javadoc)
	 * 
	 * @see android.support.v7.widget.SearchView.OnQueryTextListener#onQueryTextChange(java.lang.String)
	 */
	@Override
	public boolean onQueryTextChange(String text) {
		// Example: typing "a" (length 1) shows tips. Clearing the box restores the nearby adapter,
		// or does nothing if no nearby results have arrived yet.
		if(text.length() >= DEFAULT_TIP){
			status = STATUS_TIPS;
			showTips(text);
		}else if(adapter != null){
			status = STATUS_ARROUND;
			lvData.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		return true;
	}
	
	/**
	 * 
	 * 函数名：showTips
	 * <p>功能说明：根据关键字显示输入提示</p>
	 * @param keywords
	 */
	private void showTips(String keywords) {
		// rCode 0 is success. A failed or null reply leaves the current list as it is. Tips
		// replace the list adapter and make the list visible again after searchPoi hid it.
		Inputtips inputtips = new Inputtips(this,
				new Inputtips.InputtipsListener() {
					@Override
					public void onGetInputtips(List<Tip> tips, int rCode) {
						if (rCode == 0) {
							if (tips != null) {
								searchAdapter = new AddressSearchAdapter<Tip>(
										AreaSelectActivity.this, tips);
								lvData.setAdapter(searchAdapter);
								lvData.setVisibility(View.VISIBLE);
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
		// A thrown AMapException is only printed, so no tips appear for that keyword.
		try {
			String cityCode = "0571";
			inputtips.requestInputtips(keywords, cityCode);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	private void searchPoi(String keywords) {
		// The list stays hidden until results arrive. Unlike the nearby search, no bound is set,
		// so the search covers the whole city code.
		getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
		lvData.setVisibility(View.GONE);
		String cityCode = "0571";
		query = new PoiSearch.Query(keywords, "", cityCode);
		PoiSearch search = new PoiSearch(this, query);
		search.setOnPoiSearchListener(this);
		search.searchPOIAsyn();
	}
	
	/**
	 * 
	 * 函数名：getExtra
	 * <p>功能说明：获取附加信息</p>
	 * @param data
	 * @return
	 */
	private String getExtra(Bundle data){
		// Joins each key and value as key:value with no separator between pairs. For example,
		// {a=1, b=2} gives a:1b:2, in keySet order.
		StringBuffer sb = new StringBuffer();
		for(String string :data.keySet()){
			sb.append(string).append(":").append(data.get(string));
		}
		return sb.toString();
	}

	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onSearchRequested()
	 */
	@Override
	public boolean onSearchRequested() {
		// Starts the system search with no initial query and no app data, and reports the request
		// as handled.
		startSearch(null, false, null, false);
		return true;
	}

	/* (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// In the nearby list, row 0 returns only status=true and no place. Any other row returns
		// the PoiItem at that position.
		if(status == STATUS_ARROUND){
			if(position == 0){
				data.putExtra("status", true);
			}else{
				PoiItem item = (PoiItem) adapter.getItem(position);
				data.putExtra("data", item);
			}
		}else if(status == STATUS_TIPS){
			//提示信息的点击与正常的点击存在区别
			searchTips((Tip) searchAdapter.getItem(position));
			// Returns without setting a result. onPoiSearched finishes the activity once the tip's
			// search replies, taking the first item.
			return;
		}else if(status == STATUS_POI){
			PoiItem item = (PoiItem) searchAdapter.getItem(position);
			data.putExtra("data", item);
		}
		
		setResult(RESULT_OK, data);
		finish();
	}
	
	public void searchTips(Tip tip){
		// status stays STATUS_TIPS, so the reply is treated as a tip pick. No dialog is added for
		// this search.
		query = new PoiSearch.Query(tip.getName(), "", "0571");
		PoiSearch search = new PoiSearch(this, query);
		search.setOnPoiSearchListener(this);
		search.searchPOIAsyn();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener#onPoiItemDetailSearched(com.amap.api.services.poisearch.PoiItemDetail, int)
	 */
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
		
	}

	/* (non-Javadoc)
	 * 
	 * @see com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener#onPoiSearched(com.amap.api.services.poisearch.PoiResult, int)
	 */
	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// rCode 0 is success; any other code shows the connection-failure toast. Every path ends
		// by dismissing the dialog.
		if(rCode == 0){
			if(poiResult != null && poiResult.getQuery() != null ){
				// Ignores replies whose query is not the latest one.
				if(poiResult.getQuery().equals(query)){
					poiResult.getPageCount();
					List<PoiItem> items = poiResult.getPois();
					// An empty result shows no toast and leaves the list unchanged.
					if(items != null && items.size() > 0){
						if(status == STATUS_ARROUND){
							adapter = new AddressAdapter(items, this);
							lvData.setAdapter(adapter);
							mSearchView.setVisibility(View.VISIBLE);
						}else if(status == STATUS_TIPS){
							// A tip pick returns the first matching POI directly.
							PoiItem item = items.get(0);
							Intent data = new Intent();
							data.putExtra("data", item);
							setResult(RESULT_OK, data);
							finish();
						}else{
							searchAdapter = new AddressSearchAdapter<PoiItem>(this, items);
							lvData.setAdapter(searchAdapter);
							lvData.setVisibility(View.VISIBLE);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}else{
				// Only a null result, or a result without a query, reaches this toast.
				ToastUtil.showToast(this, R.string.noResult);
			}
		}else{
			ToastUtil.showToast(this, R.string.connectFailure);
		}
		dialog.dismiss();
	}

}
