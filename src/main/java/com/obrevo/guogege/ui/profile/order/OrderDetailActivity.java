/*
 * Loads one order by the long extra "data" and renders its address, goods, price breakdown,
 * payment mode and status. The layout is built in getTradeInfo's callback, which calls initUI and
 * then initDetail on every successful response, so each refetch inflates a fresh layout. setStatus
 * picks the icon and which panels to show. The pay button runs Alipay or WeChat payment from the
 * loaded data. Cancel calls the server; a cancel that returns a result, or any finished Alipay
 * attempt, refetches the order and sets isNeedRfresh, which onBackPressed reports to the caller.
 */
package com.obrevo.guogege.ui.profile.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.request.TradeRequest;
import com.obrevo.guogege.sdk.domain.trade.TradeData;
import com.obrevo.guogege.sdk.domain.trade.TradeDetailResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.pay.alipay.AliPayTask;
import com.obrevo.guogege.sdk.pay.alipay.PayFinishedListener;
import com.obrevo.guogege.sdk.pay.alipay.weixin.WXPayHandle;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;
import com.obrevo.guogege.ui.profile.handle.ImageHandle;

public class OrderDetailActivity extends BaseActivityWithTitle {

	TextView tvStatus,tvStatusInfo,tvOrderId,tvAddress,
	 tvTime, tvMessage,tvPayMode,tvInfo,tvTotal,tvDeliInfo,tvDeliBill,
	 tvPurchaseBill,tvBill, tvCoupon,tvPoint;
	
	LinearLayout llGoods, llCouponInfo, llPointInfo, llPay;
	
	ImageView ivStatus, ivPayMode;
	
	/**
	 * Set by initDetail; onClick reads it, so the buttons need a loaded order.
	 */
	TradeData data;
	Button btnCancel,btnBuy,btnShare;
	
	/**
	 * The order total, kept for the status text and the WeChat payment call.
	 */
	double bill;
	long tradeId;
	/**
	 * Becomes true after a finished Alipay attempt or a cancel that returned a result; never
	 * reset.
	 */
	boolean isNeedRfresh = false;
	TradeDetailResponse response;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHead(R.string.orderDetail);
		getTradeInfo();
	}
	
	/**
	 * Runs from each successful fetch, so it replaces the earlier layout and looks up every view
	 * again.
	 */
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_order_detail);
		super.initUI();
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvStatusInfo = (TextView) findViewById(R.id.tvStatusInfo);
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		tvPayMode = (TextView) findViewById(R.id.tvPayMode);
		tvInfo = (TextView) findViewById(R.id.tvInfo);
		tvTotal = (TextView) findViewById(R.id.tvTotal);
		tvDeliInfo = (TextView) findViewById(R.id.tvDeliInfo);
		tvDeliBill = (TextView) findViewById(R.id.tvDeliBill);
		tvPurchaseBill = (TextView) findViewById(R.id.tvPurchaseBill);
		tvBill = (TextView) findViewById(R.id.tvBill);
		tvCoupon = (TextView) findViewById(R.id.tvCoupon);
		tvPoint = (TextView) findViewById(R.id.tvPoints);
		ivStatus = (ImageView) findViewById(R.id.ivStatus);
		ivPayMode = (ImageView) findViewById(R.id.ivPayMode);
		btnCancel = (Button) findViewById(R.id.btnCancelOrder);
		btnBuy = (Button) findViewById(R.id.btnBuy);
		btnShare = (Button) findViewById(R.id.btnShare);
		llGoods = (LinearLayout) findViewById(R.id.llGoods);
		llCouponInfo = (LinearLayout) findViewById(R.id.llCouponInfo);
		llPointInfo = (LinearLayout) findViewById(R.id.llPointInfo);
		llPay = (LinearLayout) findViewById(R.id.llPay);
		
		// The inherited header button is hidden and disabled on this screen.
		btnSet.setVisibility(View.INVISIBLE);
		btnSet.setEnabled(false);
		
		btnCancel.setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		// Share starts hidden; the status methods hide it again.
		btnShare.setVisibility(View.GONE);
	}
	
	/**
	 * Also called by reload and after payment or cancel; a missing "data" extra gives id 0.
	 */
	private void getTradeInfo() {
		tradeId = getIntent().getLongExtra("data", 0l);
		
		HttpHelper.getInstance().fetchTrade(this, new TradeRequest(tradeId),
				new MyParser() {
					
					@Override
					public void onFinish(Object result) {
						if (result != null) {
							response = (TradeDetailResponse) result;
							response.getData().getAddr();
							// initUI must run before initDetail, which writes into the views
							// initUI assigns.
							initUI();
							initDetail(response);
						}else {
							showNoData();
						}						
					}
				}, TradeDetailResponse.class);
	}

	private void initDetail(TradeDetailResponse response) {
		data = response.getData();
		findViewById(R.id.llPost).setVisibility(View.VISIBLE);
		// With no address the screen shows the noDeliAddr text; otherwise name, mobile and address
		// are formatted together.
		if (!StringUtil.isNotEmpty(data.getAddr())) {
			tvAddress.setText(R.string.noDeliAddr);
		}else {
			TextViewUtil.setAddress(tvAddress,
					data.getName(),
					data.getMoblie(),
					data.getAddr());
		}
			
		
		new ImageHandle(this).setGood(llGoods,data.getItems(), false);
		
		bill = data.getTotalFee();
		double post_fee = data.getPost_fee();
		tvPurchaseBill.setText(getString(R.string.bill, data.getPrice()));
		// The point and coupon rows show only when the amount is above zero. For example, a coupon
		// of 5 shows llCouponInfo with reducePrice formatted from 5.
		if (data.getPoint() > 0) {
			llPointInfo.setVisibility(View.VISIBLE);
			tvPoint.setText(getString(R.string.reducePrice, data.getPoint()));
		}else {
			llPointInfo.setVisibility(View.GONE);
		}
		if (data.getCoupon() > 0) {
			llCouponInfo.setVisibility(View.VISIBLE);
			tvCoupon.setText(getString(R.string.reducePrice, data.getCoupon()));
		}else {
			llCouponInfo.setVisibility(View.GONE);
		}
		// Delivery label and fee show only for a positive post fee.
		if (post_fee > 0) {
			tvDeliBill.setText(getString(R.string.bill, data.getPost_fee()));
			tvDeliBill.setVisibility(View.VISIBLE);
			tvDeliInfo.setVisibility(View.VISIBLE);
		}else {
			tvDeliBill.setVisibility(View.GONE);
			tvDeliInfo.setVisibility(View.GONE);
		}
		
		tvInfo.setText(getString(R.string.orderInfo, data.getItems().size()));
		tvTotal.setText(TextViewUtil.getTotalSpan(this,
				bill));
		tvOrderId.setText(getString(R.string.orderId, data.getTrade_id()));
		String time = (String) DateUtil.getDateFromTime(data.getTrade_time(),
				"yyyy-MM-dd HH:mm");
		tvTime.setText(getString(R.string.orderTime, time));
		tvMessage.setText(getString(R.string.orderMessage, data.getTrade_msg()));
		
		// Any pay_type other than Alipay, WeChat or NO_NEED_PAY falls to the offline text and
		// icon.
		String paymode = "";
		if (data.getPay_type() == Constants.ALI_MODE) {
			paymode = getString(R.string.aliMode);
			ivPayMode.setImageResource(R.drawable.ali_mode);
		}else if (data.getPay_type() == Constants.WX_MODE) {
			paymode = getString(R.string.wxMode);
			ivPayMode.setImageResource(R.drawable.wx_mode);
		}else if (data.getPay_type() == Constants.NO_NEED_PAY) {
			paymode = getString(R.string.noPayMode);
			ivPayMode.setImageResource(R.drawable.offline_mode);
		}else{
			paymode = getString(R.string.offlineMode);
			ivPayMode.setImageResource(R.drawable.offline_mode);
		}
		tvPayMode.setText(paymode);
		setStatus(data.getTrade_status());
	}

	/**
	 * Maps the server status to an icon and a panel setup; WAITDELIVERY and DELIVERYING share one.
	 * An unknown status leaves id at 0, so no icon is set and the panels stay as inflated.
	 */
	private void setStatus(int status) {
		int id = 0;
		switch (status) {
		case Constants.ORDER_STATUS_WAITPAYING:// waiting for payment
			id = R.drawable.order_1_wait_paying;
			changeToWaitPaying();
			break;
		case Constants.ORDER_STATUS_WAITDELIVERY:// being handled
		case Constants.ORDER_STATUS_DELIVERYING:
			id = R.drawable.order_2_handling;
			changeToWaitDelivery();
			break;
		case Constants.ORDER_STATUS_COMPLETED:// completed
			id = R.drawable.order_4_completed;
			changeToCompleted();
			break;
		case Constants.ORDER_STATUS_CANCELED:// canceled
			id = R.drawable.order_5_canceled;
			changeToCanceled();
			break;
		default:
			break;
		}
		if (id > 0) {
			ivStatus.setImageResource(id);
		}
	}

	/**
	 * llPay is shown only by changeToWaitPaying and hidden only here; other statuses leave it as
	 * the fresh layout has it.
	 */
	private void changeToCanceled() {
		tvStatusInfo.setText(R.string.orderCanceled);
		btnShare.setVisibility(View.GONE);
		llPay.setVisibility(View.GONE);
		tvBill.setVisibility(View.GONE);
	}

	private void changeToCompleted() {
		tvStatusInfo.setText(R.string.orderCompleted);
		btnShare.setVisibility(View.GONE);
		tvBill.setVisibility(View.GONE);
		
	}

	/**
	 * getPay() == 1 picks the paid wording; any other value gives the amount still due.
	 */
	private void changeToWaitDelivery() {
		tvStatusInfo.setText(R.string.orderHandling);
		tvBill.setVisibility(View.VISIBLE);
		String billStr = "";
        if (response.getData().getPay() == 1) {
            billStr = getString(R.string.paidMoney, bill);

        } else {
            billStr = getString(R.string.waitToPayBill, bill);
        }
        final SpannableString spanBill = new SpannableString(billStr);

        // Colors from the last "￥" to the end, so the formatted string must contain "￥"; e.g.
        // "…￥12.5" colors "￥12.5".
        spanBill.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deliveryUnReceive)), billStr.lastIndexOf("￥"), billStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBill.setText(spanBill);
		btnShare.setVisibility(View.GONE);
		tvBill.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds waitToPay + "￥" + total, then enlarges and colors from "￥" to the end. A total of
	 * 12.5 styles "￥12.5"; the double is appended as Java prints it, so 12 shows "12.0".
	 */
	private void changeToWaitPaying() {
		llPay.setVisibility(View.VISIBLE);
		StringBuffer sb = new StringBuffer();
		sb.append(getString(R.string.waitToPay))
		.append("￥")
		.append(data.getTotalFee());
		
		SpannableString span = new SpannableString(sb);
		span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.TextSize17)),
				span.toString().lastIndexOf("￥"), span.length(), 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deliveryUnReceive)), 
				span.toString().lastIndexOf("￥"), span.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvStatusInfo.setText(span);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnBuy:
			// Disabled so a second tap cannot start another payment; the Alipay listener
			// re-enables it, and the WeChat handler receives the button.
			btnBuy.setEnabled(false);
			if (data.getPay_type() == Constants.ALI_MODE) {
				PayFinishedListener listener = new PayFinishedListener() {
					
					@Override
					public void onFinish(boolean isSucceed, double totalFee) {
						// Runs whether or not the payment succeeded: the order is refetched and
						// the caller is told to refresh.
						getTradeInfo();
						isNeedRfresh = true;
						btnBuy.setEnabled(true);
					}
				};
				// The signed order string and its signature from the server are passed straight to
				// the Alipay task.
				new AliPayTask(this, listener).execute(
						data.getOrder_info(),
						data.getSign_str()
						);
			}else if (data.getPay_type() == Constants.WX_MODE) {
				new WXPayHandle().fetchTrade(tradeId, bill, this,btnBuy);
			}
			break;
		case R.id.btnCancelOrder:
			HttpHelper.getInstance().cancelOrder(this, new TradeRequest(tradeId), new MyParser() {

				@Override
				public void onFinish(Object result) {
					// Only a non-null cancel result refetches the order and marks the caller for
					// refresh.
					if (result != null) {
						isNeedRfresh = true;
						getTradeInfo();
					}
				}
			});
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void clickSet() {
		super.clickSet();
	}
	
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// The caller gets "data" true only after a payment attempt or a cancel finished here. "id"
		// is always INDEX_USER.
		if (isNeedRfresh) {
			data.putExtra("data", true);
		}
		data.putExtra("id", HomeActivity.INDEX_USER);
		setResult(Activity.RESULT_OK, data);
		super.onBackPressed();
	}

	/**
	 * Retry hook: fetches the order again.
	 */
	@Override
	protected void reload() {
		getTradeInfo();
	}
	
}
