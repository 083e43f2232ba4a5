/*
 * Screen for typing an address query. Each change that leaves at least DEFAULT_TIP characters asks
 * the AMap Inputtips service for suggestions in the user's current city, and the reply is shown in
 * lvSearch through a new AddressSearchAdapter. Pressing send or Enter with text present calls
 * searchPoi, and onPoiSearched fills the same list with POI items. The activity is its own
 * listener for text, editor, item and POI events. The adapter field is replaced by whichever
 * callback ran last, so item clicks may see either Tip or PoiItem objects.
 */
package com.obrevo.guogege.ui.profile.building;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.BaseActivity;
import com.obrevo.guogege.ui.profile.building.adapter.AddressSearchAdapter;

import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher
		,AdapterView.OnItemClickListener, TextView.OnEditorActionListener, PoiSearch.OnPoiSearchListener{

	@InjectView(R.id.lvSearch)
	ListView lvSearch;
	@InjectView(R.id.etQuery)
	AutoCompleteTextView etQuery;
	@InjectView(R.id.ivSearch)
	ImageView ivSearch;
	@InjectView(R.id.ivDelete)
	ImageView ivDelete;
	
	/**
	 * onPoiSearched compares incoming results against this query and drops those that do not match
	 * it.
	 */
	PoiSearch.Query query;
	
	/**
	 * Minimum text length that triggers a tip request; for example, "a" gives no request and "ab"
	 * gives one.
	 */
	public final static int DEFAULT_TIP = 2;
	
	ArrayAdapter<String> autoAdapter;
	AddressSearchAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}
	
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_search);
		// setContentView runs before super.initUI, so the layout exists when the base class sets
		// up its views.
		super.initUI();
		getSupportActionBar().hide();
		
		onSearchRequested();
		
		ivSearch.setOnClickListener(this);
		ivDelete.setOnClickListener(this);
		etQuery.addTextChangedListener(this);// 添加文本输入框监听事件
		etQuery.setOnEditorActionListener(this);
		lvSearch.setOnItemClickListener(this);
		initTop();
		initWindow();
	}

	@Override
	public boolean onSearchRequested() {
		return true;
	}
	
	private void initWindow(){
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();   
		// Sets the whole window to 80% opacity, so the screen behind shows through.
		lp.alpha = 0.8f;   
		window.setAttributes(lp);
	}
	
	private void initTop(){
		// Icon widths are zero until layout is done, so the padding is set in a pre-draw callback
		// rather than directly.
		ViewTreeObserver vto = ivDelete.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
		    @Override
		    public boolean onPreDraw() {
		        // 获取View的width属性
		        int leftWidth = ivSearch.getWidth();
		        int rightWidth = ivDelete.getWidth();
		        // Waits until both icons report a width; until then the listener stays registered
		        // and is tried again on the next draw.
		        if(leftWidth>0 &&rightWidth>0){
		        	// Left and right padding equal to the icon widths keeps the typed text from
		        	// running under the icons.
		        	etQuery.setPadding(leftWidth, 0, rightWidth, 0);
			        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) etQuery.getLayoutParams();
			    	params.addRule(RelativeLayout.CENTER_VERTICAL);
			    	etQuery.setLayoutParams(params);
			        // Removing the listener makes the adjustment run only once.
			        ivDelete.getViewTreeObserver().removeOnPreDrawListener(this);
		        }
		        // Returning true lets the current frame draw.
		        return true;
		    }
		});
	}

	/**
	 * 输入文字变化处理
	 * @param s 输入字符
	 * @param start 字符串开始偏移值
	 * @param before 被替换的字符个数
	 * @param count 改变的字符个数
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the field's current length rather than the count argument, so deletions that leave
		// two or more characters also request tips.
		if (etQuery.length() >= DEFAULT_TIP) {
			showTips();
		} else {
			etQuery.clearListSelection();
		}
	}

	/**文字变化前处理
	 * @param s
	 * @param start
	 * @param count
	 * @param after
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**文字变化后处理
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}
	
	/**
	 * 显示输入提示
	 */
	private void showTips() {
		String newText = etQuery.getText().toString();
		Inputtips inputTips = new Inputtips(SearchActivity.this,
				new Inputtips.InputtipsListener() {

					@Override
					public void onGetInputtips(List<Tip> tipList, int rCode) {
						// Each reply replaces the adapter, so the list shows only the latest tip
						// set.
						adapter = new AddressSearchAdapter<Tip>(SearchActivity.this,tipList);
						lvSearch.setAdapter(adapter);// 设置适配器
						lvSearch.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					} 
				});
		try {
			// An AMapException is only printed, and the list keeps what it showed before.
			inputTips.requestInputtips(newText,UserDataCommon.getInstance().getmLocation().getCityCode());// 第一个参数表示提示关键字，第二个参数为城市区号
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择某一项后的返回消息
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only logs the chosen entry; the Tip or PoiItem branch depends on which callback built
		// the current adapter.
		Object o =adapter.getItem(position);
		if(o instanceof Tip){
			LoggerUtil.info(SearchActivity.class.getName(),o.toString());
		}else if(o instanceof PoiItem){
			LoggerUtil.info(SearchActivity.class.getName(),((PoiItem)o).getTitle());
		}
	}

	/**
	 * 提交搜索后的回调
	 */
	@Override
	public boolean onEditorAction(TextView view, int action, KeyEvent event) {
		boolean ret = false;
		// The event is null when the action comes from the soft keyboard's action button rather
		// than a key press.
		if(event!=null)
			LoggerUtil.info(SearchActivity.class.getName(),"event = "+event.getKeyCode());
		// Either the IME send action or an Enter key counts as submitting the query.
		if (action == EditorInfo.IME_ACTION_SEND || event!=null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
			if(TextViewUtil.hasText(etQuery))
			{
				searchPoi();
				// Returning true consumes the action; with an empty field a toast is shown and
				// false is returned.
				ret = true;
			}
			else
				ToastUtil.showToast(this, R.string.noInput);
		}
		return ret;
	}
	
	/**
	 * 按照关键字搜索
	 */
	private void searchPoi() {
		
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
		
	}

	@Override
	public void onPoiSearched(PoiResult result, int code) {
		// A result is used only when the code is 0, the result and its query exist, and the query
		// equals the field query.
		if(code == 0)
			if(result!=null)
				if(result.getQuery()!=null)
					if(result.getQuery().equals(query)){
						result.getPageCount();
						List<PoiItem> items = result.getPois();
						// An empty or null POI list leaves the previous list contents in place.
						if(items!=null&&items.size()>0){
							adapter = new AddressSearchAdapter<PoiItem>(SearchActivity.this,items);
							lvSearch.setAdapter(adapter);// 设置适配器
							lvSearch.setVisibility(View.VISIBLE);
							adapter.notifyDataSetChanged();
						}
				}
	}
}
