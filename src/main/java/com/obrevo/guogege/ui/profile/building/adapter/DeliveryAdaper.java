/*
 * Shows delivery consignees as rows with a radio button, the name and mobile, and the address.
 * Binding a row whose consignee has getDef equal to 1 checks its radio and records its position in
 * index. Clicking an unchecked default moves the flag to that consignee, clears it on all others
 * and redraws the list. After any click that leaves the radio checked, checkDeli is called on the
 * hosting DeliveryAddressActivity. refreshData swaps in a new list.
 */
package com.obrevo.guogege.ui.profile.building.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.delivery.Consignee;
import com.obrevo.guogege.ui.profile.building.DeliveryAddressActivity;

import java.util.List;

public class DeliveryAdaper extends BaseAdapter {

	Context context;
	List<Consignee> consignees;
	
	/**
	 * Position of the default consignee, or -1; it is set only while rows are bound or clicked.
	 */
	protected int index= -1;

	public DeliveryAdaper() {
		super();
	}
	
	public DeliveryAdaper(Context context,List<Consignee> consignees) {
		super();
		this.context = context;
		this.consignees = consignees;
	}

	@Override
	public int getCount() {
		return consignees.size();
	}

	@Override
	public Object getItem(int position) {
		return consignees.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_delivery, null);
		}	
		initData(position, view);
		return view;
	}
	
	public int getIndex(){
		// Returns -1 when index lies past the current list, for example after refreshData supplies
		// a shorter list.
		return index<consignees.size()?index:-1;
	}
	
	protected void initData(int position,View view) {
		final Consignee consignee= consignees.get(position);
			
		RadioButton rbConsignee = (RadioButton) view
				.findViewById(R.id.rbConsignee);
		TextView tvUserInfo = (TextView) view.findViewById(R.id.tvUser);
		TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
		LinearLayout llCheck = (LinearLayout) view.findViewById(R.id.llCheck);

		final int pos = position;
		// 最后一项不显示分隔线
		if (position == consignees.size()-1) {
			// The divider under the last row is hidden, and it is shown again when a recycled view
			// is reused for another row.
			view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
		} else {
			view.findViewById(R.id.line).setVisibility(View.VISIBLE);
		}

		if (consignee.getGetDef() == 1) {
			rbConsignee.setChecked(true);
			index= position;
		} else {
			rbConsignee.setChecked(false);
		}
		// 配置姓名电话
		String receiverName = consignee.getReceiverName();
		String receiverMobile = consignee.getReceiverMobile();
		SpannableString span = new SpannableString(receiverName + " " + receiverMobile);
	    // Both spans cover the last mobile.length()+1 characters, which are the space and the
	    // mobile; with a 3-character name and an 11-digit mobile, the text has 15 characters and
	    // the span runs from 3 to 15.
	    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lightGray)), span.length() - (receiverMobile.length()+1), 
	                 span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    span.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.TextSize14)),span.length() - (receiverMobile.length()+1), 
                span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvUserInfo.setText(span);

		// 配置地址
		tvAddress.setText(consignee.getCommunityName() + consignee.getReceiverAddress());
		//checked
		rbConsignee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						RadioButton rb = (RadioButton) view;
						if (rb.isChecked()) {
							if (consignee.getGetDef() == 0) {
								// 将所有item改为不是选中的
								for (Consignee cons : consignees) {
									cons.setGetDef(0);
								}
								consignee.setGetDef(1);
								index = pos;
								// The redraw rebinds the rows, so the other radio buttons show as
								// unchecked.
								notifyDataSetChanged();
							}
							((DeliveryAddressActivity) context).checkDeli();
						}
					}
				});
	}

	// 刷新数据
	public void refreshData(List<Consignee> consignees) {
		this.consignees = consignees;
		// notifyDataSetInvalidated is used here rather than notifyDataSetChanged, unlike in the
		// click handler.
		notifyDataSetInvalidated();
	}
}
