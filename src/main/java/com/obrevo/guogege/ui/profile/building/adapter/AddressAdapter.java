/*
 * Lists PoiItem addresses with an extra first row that shows the user's current location. The
 * constructor copies the given items after one blank placeholder, so the count is the item count
 * plus one: three POIs give four rows. getView draws row 0 from UserDataCommon's location using
 * the top layout and every other row from its PoiItem with the item layout. Each view is tagged
 * with its ViewType, so a recycled view of the other type is inflated again.
 */
package com.obrevo.guogege.ui.profile.building.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.ui.profile.building.AreaSelectActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter{

	Context context;
	List<PoiItem> items;
	
	public AddressAdapter(List<PoiItem> items, Context context) {
		super();
		this.context = context;
		this.items = new ArrayList<PoiItem>();
		// Placeholder that keeps list positions aligned with the extra top row; its contents are
		// never shown.
		this.items.add(new PoiItem("",null,"",""));
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		String addressText,detailText;
		if(position == 0){
			if(view == null){
				view = LayoutInflater.from(context).inflate(R.layout.view_address_top, null);
				view.setTag(ViewType.TYPE_TOP);
			}else{
				// The tag was stored as an Integer and is unboxed back to the type constant here.
				int type = (int) view.getTag();
				if(type==ViewType.TYPE_NORMAL){
					view = LayoutInflater.from(context).inflate(R.layout.view_address_top, null);
					view.setTag(ViewType.TYPE_TOP);
				}
			}
			AMapLocation location = UserDataCommon.getInstance().getmLocation();
			addressText = location.getStreet();
			// The detail line joins city, district and street with no separator.
			detailText = location.getCity()+location.getDistrict()+location.getStreet();
			ImageView ivLocation = (ImageView) view.findViewById(R.id.ivLocation);
			ivLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((AreaSelectActivity)context).reLocation();
				}
			});
			LoggerUtil.info(getClass().getName(), location.toString());
		}
		else
		{
			PoiItem item = items.get(position);
			if(view == null){
				view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
				view.setTag(ViewType.TYPE_NORMAL);
			}else{
				int type = (int) view.getTag();
				if(type == ViewType.TYPE_TOP){
					view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
					view.setTag(ViewType.TYPE_NORMAL);
				}
			}
			
			addressText = item.getTitle() ;
			// The detail line joins city name, area name and snippet with no separator.
			detailText = item.getCityName()+ item.getAdName()+item.getSnippet();
		}
		
		TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
		TextView tvDetail = (TextView) view.findViewById(R.id.tvDetail);
		tvAddress.setText(addressText);
		tvDetail.setText(detailText);
		
		return view;
	}
	
	/**
	 * 类型
	 */
	class ViewType
	{
		public static final int TYPE_TOP = 0;
		public static final int TYPE_NORMAL = 1;
	}

}
