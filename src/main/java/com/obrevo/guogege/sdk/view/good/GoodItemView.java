/*
 * Shows one good as a row with its name, remote image and unit price with quantity, plus either a
 * bill or a quantity picker. Each constructor stores the Good and the isBooking flag, then init
 * inflates the row and initView fills it. The Good is shared state: setTotal writes the picked
 * quantity into it, and setPrice, getBill and getGood read that quantity back. In booking mode a
 * NumPicAction on llNumPic reports each click through a callback that updates num, the Good and
 * both labels. Otherwise the quantity buttons are hidden and the bill is shown.
 */
package com.obrevo.guogege.sdk.view.good;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.callback.NumPicCallback;
import com.obrevo.guogege.sdk.domain.grouppurchase.cart.CartItem;
import com.obrevo.guogege.sdk.domain.trade.Good;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

public class GoodItemView extends LinearLayout{
	ImageView ivGood;
	Context context;
	ImageButton btnReduce,btnAdd;
	TextView tvNum,tvTotal,tvPrice,tvName;
	int num;
	boolean isBooking;
	Good good;
	
	/**
	 * Starts from a fresh empty Good and leaves isBooking false, so this row is built in read-only
	 * mode.
	 */
	public GoodItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.context = context;
		this.good = new Good();
		init();
	}

	public GoodItemView(Context context, AttributeSet attrs,Good good,boolean isBooking) {
		super(context, attrs);
		this.isBooking = isBooking;
		this.context = context;
		this.good = good;
		init();
	}
	
	public GoodItemView(Context context,Good good,boolean isBooking){
		super(context);
		this.isBooking = isBooking;
		this.context = context;
		this.good = good;
		init();
	}

	private void init() {
		// The row is inflated without a parent and then added, so its root gets the default layout
		// params from addView.
		View view = LayoutInflater.from(context).inflate(R.layout.view_good_item, null);
		addView(view);
		initView(view);
	}
	
	protected void initView(View view){
		tvPrice = (TextView) view.findViewById(R.id.tvPrice);
		tvNum = (TextView) view.findViewById(R.id.tvNum);
		tvTotal = (TextView) view.findViewById(R.id.tvTotal);
		tvName = (TextView) view.findViewById(R.id.tvName);
		ivGood = (ImageView) view.findViewById(R.id.ivGood);
		downLoadGoodImage();
		btnReduce = (ImageButton) view.findViewById(R.id.btnReduce);
		btnAdd = (ImageButton) view.findViewById(R.id.btnAdd);
		tvName.setText(good.getTitle());
		// Only a CartItem carries a count, and setTotal copies it into the Good so the price label
		// and getBill read the same quantity; for example, item_count 4 at price 2.5 gives a bill
		// of 10.0.
		if (good instanceof CartItem) {
			num = ((CartItem) good).getItem_count();
			setTotal(num);
			setPrice();
		}
		// In read-only mode the buttons are hidden and disabled, and tvTotal is overwritten with
		// the formatted bill, replacing the "x" count set above.
		if (!isBooking) {
			btnReduce.setVisibility(View.INVISIBLE);
			btnAdd.setVisibility(View.INVISIBLE);
			btnReduce.setEnabled(false);
			btnAdd.setEnabled(false);
			setPrice();
			tvTotal.setText(getContext().getString(R.string.bill, getBill()));
			findViewById(R.id.llNumPic).setBackgroundColor(Color.TRANSPARENT);
		} else {
			findViewById(R.id.llNumPic).setVisibility(View.VISIBLE);
			// The picker starts from num, and each pick updates the field, the Good's num and both
			// labels, so getGood later sees the chosen quantity.
			new NumPicAction(findViewById(R.id.llNumPic), new NumPicCallback() {
				
				@Override
				public void onNumPicked(int num) {
					GoodItemView.this.num = num;
					setTotal(num);
					setPrice();
				}
			}, num);
		}
	}

	/**
	 * Writes the quantity into the Good before showing it, which getBill and getGood depend on.
	 */
	private void setTotal(int num) {
		good.setNum(num);
		StringBuffer sb = new StringBuffer();
		sb.append("x").append(num);
		tvTotal.setText(sb.toString());
	}

	protected void setPrice() {
		StringBuffer sbPrice = new StringBuffer();
		sbPrice.append(StringUtil.getDecimal(good.getPrice()) + "\n").append("x").append(good.getNum());
		SpannableString span = new SpannableString(sbPrice);
		// Colours only the text from the newline to the end gray, so the "x" quantity line is
		// muted while the price line keeps its default colour.
		span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray)), span.toString().lastIndexOf("\n"), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPrice.setText(span);
	}

	private void downLoadGoodImage(){
		String path = StringUtil.getFirstPic(good.getPics());
		// The image view's tag holds the last requested path, so asking for the same path again
		// skips a repeated load.
		if (ivGood.getTag() != null){
			String tag = (String) ivGood.getTag();
			if (path.equals(tag)){
				return;
			}
		}
		ImageLoader.getInstance().displayImage(path, ivGood, BitmapUtil.getOptions(R.drawable.cate_loading));
		ivGood.setTag(path);
	}

	public Good getGood(){
		LoggerUtil.info(getClass().getName(), "num = " + good.getNum());
		// The total price is recomputed from the current num and price on every call, so callers
		// get a value that matches the latest pick.
		good.setTotalPrice(good.getNum() * good.getPrice());
		return good;
	}
	
	public double getBill(){
		double price = good.getPrice();
		// Also refreshes the num field from the Good before multiplying.
		num = good.getNum();
		return num * price;
	}
}
