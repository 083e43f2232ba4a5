/*
 * Shows one tab of the profile records, either trade orders or suggestion records, as a
 * pull-to-refresh list. The host sets the category with setCateId and the tab with setType before
 * onCreate, where checkType turns the tab into a status. initView then calls showRecord, which
 * either rebuilds the list from cached trades or fetches data through getRecordList. Each reply
 * builds a fresh adapter on page zero or appends to the current one. A tapped row opens a detail
 * screen whose OK result can trigger a refetch.
 */
package com.obrevo.guogege.ui.profile.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.request.TradeListRequest;
import com.obrevo.guogege.sdk.domain.suggestion.SuggestRecordResponse;
import com.obrevo.guogege.sdk.domain.suggestion.SuggestionRecordRequest;
import com.obrevo.guogege.sdk.domain.trade.TradeListResponse;
import com.obrevo.guogege.sdk.domain.trade.TradeOrder;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.IntentUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.view.RefreshLayout;
import com.obrevo.guogege.ui.profile.base.BaseAddAdapter;
import com.obrevo.guogege.ui.profile.base.BaseListFragment;
import com.obrevo.guogege.ui.profile.order.OrderDetailActivity;
import com.obrevo.guogege.ui.profile.suggestion.SuggestionAdapter;
import com.obrevo.guogege.ui.profile.suggestion.SuggestionHandleActivity;

import java.util.List;

public class HistoryListFragment extends BaseListFragment {
	/**
	 * Last suggestion reply; initAdapter reads its rows when it builds the suggestion adapter.
	 */
	SuggestRecordResponse response;
	/**
	 * Trade rows from the latest reply. It stays null until an order reply arrives, and showRecord
	 * uses that to decide whether to fetch.
	 */
	List<TradeOrder> trades;
	// 10: order records, 11: suggestion records
	long cateId;
	int status;
	int type;
	boolean isNeedProgress = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.freshlist_in_viewpager, null);
		initView(view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoggerUtil.info(getClass().getName(),
				"typeid = "
						+ getActivity().getIntent().getIntExtra("typeid", -1));
		// Runs here because onCreate comes before onCreateView, so status is set before initView
		// starts the first request.
		checkType();
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		lvData = (ListView) view.findViewById(R.id.lvPullList);
		mSwipe = (RefreshLayout) view;
		initList();
		lvData.setDivider(getResources().getDrawable(R.drawable.dLine));
		lvData.setDividerHeight(getResources().getDimensionPixelSize(
				R.dimen.TextSize10));
		lvData.setSelector(getResources().getDrawable(R.drawable.nothing));
		// Gives each list an id from category plus tab, e.g. 11 and 3 give 14.
		lvData.setId((int) cateId + type);
		showRecord();
	}

	public void setType(int type) {
		this.type = type;
	}

	// maps the tab type to the status sent with the record request
	private void checkType() {
		LoggerUtil.info(getClass().getName(), "intent type = " + type);
		switch (type) {
		// Tab 0 sends status 0 in both categories. Tabs 1 to 4 map to a suggestion record type for
		// category 11 and to an order status otherwise, and any other tab leaves status unchanged.
		case 0:
			status = 0;
			break;
		case 1:
			if (cateId == 11L) {
				status = Constants.RECORD_TYPE_ALL;
			} else {
				status = Constants.ORDER_STATUS_WAITPAYING;
			}
			break;
		case 2:
			if (cateId == 11L) {
				status = Constants.RECORD_TYPE_SUBMITED;
			} else {
				status = Constants.ORDER_STATUS_WAITDELIVERY;
			}
			break;
		case 3:
			if (cateId == 11L) {
				status = Constants.RECORD_TYPE_RECEIVED;
			} else {
				status = Constants.ORDER_STATUS_COMPLETED;
			}
			break;
		case 4:
			if (cateId == 11L) {
				status = Constants.RECORD_TYPE_DONE;
			} else {
				status = Constants.ORDER_STATUS_CANCELED;
			}
			break;
		default:
			break;
		}
	}

	public void getRecordList(final boolean isShow) {
		if (cateId == 10L) {
			String tradeStatus = "" + status;
			// The wait-delivery tab asks the server for two status codes at once, passed as a
			// comma list in place of the single status.
			if (status == Constants.ORDER_STATUS_WAITDELIVERY) {
				tradeStatus = "4,5";
			}
			HttpHelper.getInstance().fetchTradeList(getActivity(),
					new TradeListRequest(tradeStatus, page, Constants.PAGE_COUNT),
					new DoubleParser() {

						@Override
						public void onFinish(Object result) {
							if (result != null) {
								isNeedLast = true;
								TradeListResponse response = (TradeListResponse) result;
								trades = response.getData().getTrades();
								// An empty or null page swaps in the no-data adapter, which also
								// clears the isNeedLast and isHasNext flags.
								if (trades == null || trades.size() == 0) {
									changeToNodata();
								} else {
									onRefreshComplete(response);
									changeToList();
									// Page zero replaces the adapter with one built from these
									// rows; later pages are appended to the current adapter.
									if (page == 0) {
										initAdapter();
									} else {
										((BaseAddAdapter<TradeOrder>) adapter)
												.addAll(trades);
										// keeps every row loaded, which showRecord shows again
										trades = ((OrderAdapter) adapter).getList();
									}
								}
							} else {
								changeToNodata();
							}
							// Both indicators are cleared on every outcome, so neither the pull
							// spinner nor the load-more state stays on.
							mSwipe.setRefreshing(false);
							mSwipe.setLoading(false);
						}

						@Override
						public void onFailed(Object object) {
							changeToNodata();
							mSwipe.setRefreshing(false);
							mSwipe.setLoading(false);
						}
					}, false, TradeListResponse.class);
		} else if (cateId == 11L) {
			HttpHelper.getInstance().compHis(getActivity(),
					new SuggestionRecordRequest(status, page, Constants.PAGE_COUNT),
					new DoubleParser() {

						@Override
						public void onFinish(Object result) {
							// Unlike the order branch, a null suggestion reply keeps the current
							// list and only stops the indicators.
							if (result != null) {
								response = (SuggestRecordResponse) result;
								if (page == 0) {
									initAdapter();
								} else {
									((BaseAddAdapter) adapter)
											.addAll(response.getComps());
								}
								onRefreshComplete(response);
							}
							mSwipe.setRefreshing(false);
							mSwipe.setLoading(false);
						}

						@Override
						public void onFailed(Object object) {
							mSwipe.setRefreshing(false);
							mSwipe.setLoading(false);
						}
					}, false, SuggestRecordResponse.class);
		}
	}

	protected void changeToList() {
	}

	protected void changeToNodata() {
		// Passing null makes OrderAdapter show its single placeholder row, whatever the category.
		lvData.setAdapter(new OrderAdapter(null, getActivity()));
		isNeedLast = false;
		isHasNext = false;
	}

	protected void initAdapter() {
		if (cateId == 10L) {
			adapter = new OrderAdapter(trades, getActivity());
			lvData.setAdapter(adapter);
		} else if (cateId == 11L) {
			// The suggestion list replaces the line divider set in initView with a spacer drawable
			// on a transparent background.
			adapter = new SuggestionAdapter(getActivity(), response.getComps());
			lvData.setAdapter(adapter);
			lvData.setBackgroundColor(Color.TRANSPARENT);
			lvData.setDivider(getResources().getDrawable(R.drawable.space));
			lvData.setDividerHeight(getResources().getDimensionPixelSize(
					R.dimen.TextSize10));
		}
	}

	public void setCateId(long cateId) {
		this.cateId = cateId;
	}

	@Override
	protected void refreshData() {
		// Refresh and next page both issue the same call; the page sent is whatever value the base
		// class holds in page.
		getRecordList(false);
	}

	@Override
	protected void getNextPage() {
		getRecordList(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (cateId == 11L) {
			intent.setClass(getActivity(), SuggestionHandleActivity.class);
			// Suggestion rows carry their payload as a string in the row view's tag.
			intent.putExtra("data", (String) view.getTag());
			startActivity(intent);
		} else if (cateId == 10L && adapter != null
				&& !((OrderAdapter) adapter).isNoData()) {
			intent.setClass(getActivity(), OrderDetailActivity.class);
			intent.putExtra("data",
					((TradeOrder) adapter.getItem(position)).getTrade_id());
			intent.putExtra("status", true);
			startActivityForResult(intent, IntentUtil.REFRESH_REQEUST_CODE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case IntentUtil.REFRESH_REQEUST_CODE:
				// The detail screen returns a boolean in its data extra, and only true triggers a
				// refetch.
				boolean isPay = data.getBooleanExtra("data", false);
				if (isPay) {
					getRecordList(true);
				}
				break;
			}
		}
	}
	
	public void showRecord(){
		// A null trades means nothing has loaded yet. Otherwise the adapter is rebuilt from the
		// cached rows, as when the view is recreated. Suggestion tabs never set trades, so they
		// always refetch.
		if(trades == null){
			getRecordList(true);
			// Posted so the spinner is turned on in a later pass of the UI thread rather than
			// during view setup.
			mSwipe.post(new Runnable() {
				@Override
				public void run() {
					mSwipe.setRefreshing(true);
				}
			});
			mSwipe.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// stops a spinner still shown after 3s (the post above can run after the reply)
					if (mSwipe.isRefreshing()) {
						mSwipe.setRefreshing(false);
					}
				}
			}, 3000L);
		}else{
			initAdapter();
		}
	}
}
