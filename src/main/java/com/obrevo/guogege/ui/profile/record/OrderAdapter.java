/*
 * Adapter for order records in the history list that binds each TradeOrder to a card showing its
 * goods, fee lines, status and pay mode. An empty or null list becomes one placeholder row that
 * renders the no-data layout, and isNoData reports this to callers. Tapping the status label of an
 * unpaid order starts payment. Alipay orders fetch the trade's signed order info and run the pay
 * task, which opens the pay result screen, and WeChat orders are handed to WXPayHandle. The tapped
 * view is disabled while this runs.
 */
package com.obrevo.guogege.ui.profile.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.request.TradeRequest;
import com.obrevo.guogege.sdk.domain.trade.Good;
import com.obrevo.guogege.sdk.domain.trade.Trade;
import com.obrevo.guogege.sdk.domain.trade.TradeData;
import com.obrevo.guogege.sdk.domain.trade.TradeDetailResponse;
import com.obrevo.guogege.sdk.domain.trade.TradeOrder;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.pay.alipay.AliPayTask;
import com.obrevo.guogege.sdk.pay.alipay.PayFinishedListener;
import com.obrevo.guogege.sdk.pay.alipay.weixin.WXPayHandle;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.ui.profile.base.BaseAddAdapter;
import com.obrevo.guogege.ui.profile.handle.ImageHandle;
import com.obrevo.guogege.ui.profile.order.PayResultActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAddAdapter<TradeOrder> {
	List<TradeOrder> trades;
	Context context;
	boolean isNoData = true;

	/**
	 * Keeps the caller's list itself rather than a copy, so the fragment and this adapter share
	 * one list.
	 */
	public OrderAdapter(List<TradeOrder> trades, Context context) {
		if (trades == null || trades.isEmpty()) {
			// a single placeholder item shows the no-data view
			this.trades = new ArrayList<TradeOrder>();
			this.trades.add(new TradeOrder());
			isNoData = true;
		} else {
			this.trades = trades;
			isNoData = false;
		}
		this.context = context;
	}
	
	@Override
	protected List<TradeOrder> getList() {
		return trades;
	}

	@Override
	public int getCount() {
		return trades.size();
	}

	@Override
	public Object getItem(int position) {
		return trades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The no-data layout is inflated fresh on every call and the recycled view is ignored, so
		// that row never gets a ViewHolder.
		if (isNoData) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_nodata, null);
		} else {
			ViewHolder holder;
			// New rows look up their views once and keep them in a ViewHolder stored in the row
			// tag; recycled rows read the holder back.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_order_record, null);
				holder = new ViewHolder();
				holder.llGoods = (LinearLayout) convertView
						.findViewById(R.id.llGoods);
				holder.llPointInfo = (LinearLayout) convertView
						.findViewById(R.id.llPointInfo);
				holder.llCouponInfo = (LinearLayout) convertView
						.findViewById(R.id.llCouponInfo);
				holder.tvPoint = (TextView) convertView
						.findViewById(R.id.tvPoints);
				holder.tvCoupon = (TextView) convertView
						.findViewById(R.id.tvCoupon);
				holder.tvInfo = (TextView) convertView
						.findViewById(R.id.tvInfo);
				holder.tvBill = (TextView) convertView
						.findViewById(R.id.tvBill);
				holder.tvPurchaseBill = (TextView) convertView
						.findViewById(R.id.tvPurchaseBill);
				holder.tvDeliBill = (TextView) convertView
						.findViewById(R.id.tvDeliBill);
				holder.tvStatus = (TextView) convertView
						.findViewById(R.id.tvStatus);
				holder.tvDeliInfo = (TextView) convertView
						.findViewById(R.id.tvDeliInfo);
				holder.tvPayType = (TextView) convertView
						.findViewById(R.id.tvPayType);
				holder.ivPayType = (ImageView) convertView
						.findViewById(R.id.ivPayMode);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final TradeOrder trade = trades.get(position);
			// A new ImageHandle fills the goods strip for this trade and is kept on the strip's
			// tag.
			ImageHandle handle = new ImageHandle(context);
			handle.setGood(holder.llGoods, trade.getItems(), false);
			holder.llGoods.setTag(handle);
			double bill = trade.getTotalFee();
			double deli = trade.getPost_fee();
			// With a post fee above zero, the summary uses the string that takes both the item
			// count and the fee; otherwise it shows only the count.
			if (deli > 0) {
				holder.tvInfo.setText(context.getString(R.string.deli, trade
						.getItems().size(), deli));
			} else {
				holder.tvInfo.setText(context.getString(R.string.googInfo,
						trade.getItems().size()));
			}
			// Point and coupon rows are shown only for amounts above zero and hidden otherwise, so
			// a recycled row does not keep a discount from an earlier trade.
			if (trade.getPoint() > 0) {
				holder.llPointInfo.setVisibility(View.VISIBLE);
				holder.tvPoint.setText(context.getString(R.string.reducePrice,
						trade.getPoint()));
			} else {
				holder.llPointInfo.setVisibility(View.GONE);
			}
			if(trade.getCoupon() > 0){
				holder.llCouponInfo.setVisibility(View.VISIBLE);
				holder.tvCoupon.setText(context.getString(R.string.reducePrice,
						trade.getCoupon()));
			} else {
				holder.llCouponInfo.setVisibility(View.GONE);
			}
			holder.tvBill.setText(TextViewUtil.getPaySpan(context, bill));
			setStatus(holder.tvStatus, trade.getTrade_status(), trade);
			setPayType(holder, trade);
		}
		return convertView;
	}

	// pay type 3: Alipay, 4: WeChat, 2: offline, 5: no payment
	private void setPayType(ViewHolder holder, TradeOrder trade) {
		if (trade.getPay_type() == Constants.ALI_MODE) {
			holder.tvPayType.setText(R.string.aliMode);
			holder.ivPayType.setImageResource(R.drawable.ali_mode);
		} else if (trade.getPay_type() == Constants.WX_MODE) {
			holder.tvPayType.setText(R.string.wxMode);
			holder.ivPayType.setImageResource(R.drawable.wx_mode);
		} else if (trade.getPay_type() == Constants.OFF_LINE_MODE) {
			holder.tvPayType.setText(R.string.offlineMode);
			holder.ivPayType.setImageResource(R.drawable.offline_mode);
		} else if(trade.getPay_type() == Constants.NO_NEED_PAY){
			holder.tvPayType.setText(R.string.noPayMode);
			holder.ivPayType.setImageResource(R.drawable.offline_mode);
		}
	}

	private void setStatus(TextView tvStatus, int status, final TradeOrder trade) {
		// The status is stored on the label so the click listener can read it back. A fresh
		// listener is set on each bind and captures this row's trade.
		tvStatus.setTag(status);
		switch (status) {
		case Constants.ORDER_STATUS_WAITPAYING:
			tvStatus.setText(R.string.paynow);
			tvStatus.setBackgroundResource(R.drawable.rounded_paymod_selected);
			tvStatus.setTextColor(context.getResources().getColor(
					R.color.deliveryUnReceive));
			break;
		case Constants.ORDER_STATUS_WAITDELIVERY:
			tvStatus.setText(R.string.handling);
			tvStatus.setBackgroundColor(Color.TRANSPARENT);
			break;
		case Constants.ORDER_STATUS_DELIVERYING:
			tvStatus.setText(R.string.orderDeliverying);
			tvStatus.setBackgroundColor(Color.TRANSPARENT);
			break;
		case Constants.ORDER_STATUS_COMPLETED:
			// A completed order whose items all carry a rating shows the appraised text; otherwise
			// it shows the completed text in the highlight colour.
			if (isEval(trade)) {
				tvStatus.setText(R.string.appraised);
				tvStatus.setBackgroundColor(Color.TRANSPARENT);
			} else {
				tvStatus.setText(R.string.completed);
				tvStatus.setTextColor(context.getResources().getColor(
						R.color.deliveryUnReceive));
			}
			break;
		case Constants.ORDER_STATUS_CANCELED:
			tvStatus.setText(R.string.canceled);
		default:
			break;
		}
		tvStatus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int status = (Integer) v.getTag();
				switch (status) {
				case Constants.ORDER_STATUS_WAITPAYING:
					// Disabled before payment starts so repeated taps don't start a second
					// payment. The Alipay path enables it again when its request or pay task
					// finishes.
					v.setEnabled(false);
					getTradeInfo(trade, v);
					break;
				case Constants.ORDER_STATUS_COMPLETED:
					if (((TextView) v).getText().toString()
							.equals(context.getString(R.string.eval)))
						;
					break;
				case Constants.ORDER_STATUS_WAITDELIVERY:
				case Constants.ORDER_STATUS_DELIVERYING:
				default:
					break;
				}
			}
		});
	}

	protected void getTradeInfo(Trade trade, View view) {
		// Only Alipay and WeChat orders start a payment here.
		if (trade.getPay_type() == Constants.ALI_MODE) {
			aliPay(trade.getTrade_id(), view);
		} else if (trade.getPay_type() == Constants.WX_MODE) {
			wxPay(trade, view);
		}
	}
	
	private void wxPay(Trade trade, View view){
		new WXPayHandle()
		.fetchTrade(trade.getTrade_id(), trade.getTotalFee(), context, view);
	}

	private void aliPay(long tradeId, final View view) {
		// Fetches the trade detail first to get the order info and its sign string, which the pay
		// task needs.
		HttpHelper.getInstance().fetchTrade(context, new TradeRequest(tradeId),
				new DoubleParser() {

					@Override
					public void onFinish(Object result) {
						if (result != null) {
							TradeDetailResponse response = (TradeDetailResponse) result;
							final TradeData data = response.getData();
							// The context is cast to Activity, so this adapter must be built with
							// an Activity context for Alipay payments.
							AliPayTask task = new AliPayTask(
									(Activity) context,
									new PayFinishedListener() {

										@Override
										public void onFinish(boolean isSucceed,
												double totalFee) {
											// The result screen gets the outcome, the paid fee,
											// the trade id, and the order info with its sign
											// string.
											Intent intent = new Intent();
											intent.setClass(context,
													PayResultActivity.class);
											intent.putExtra("status",
													isSucceed);
											intent.putExtra("data",
													totalFee);
											intent.putExtra("id",
													data.getTrade_id());
											intent.putExtra(
													"order_info",
													new String[] {
															data.getOrder_info(),
															data.getSign_str() });
											context.startActivity(intent);
											view.setEnabled(true);
										}
									});
							task.execute(new String[] { data.getOrder_info(),
									data.getSign_str() });
						} else {
							// A null reply or a failed request re-enables the label so the user
							// can tap again.
							view.setEnabled(true);
						}
					}

					@Override
					public void onFailed(Object object) {
						view.setEnabled(true);
					}
				}, TradeDetailResponse.class);
	}

	private boolean isEval(TradeOrder trade) {
		// Returns false at the first item with rate 0, and an order whose item list is empty
		// counts as rated. The list must not be null.
		List<Good> items = trade.getItems();
		for (Good good : items) {
			if (good.getRate() == 0) {
				return false;
			}
		}
		return true;
	}

	public boolean isNoData() {
		return isNoData;
	}

	/**
	 * Views of one order row, looked up once when the row is inflated.
	 */
	class ViewHolder {
		LinearLayout llGoods, llPointInfo, llCouponInfo;
		TextView tvCoupon, tvPoint, tvInfo, tvBill, tvPurchaseBill, tvDeliBill,
				tvStatus, tvDeliInfo, tvPayType;
		ImageView ivPayType;
	}

}
