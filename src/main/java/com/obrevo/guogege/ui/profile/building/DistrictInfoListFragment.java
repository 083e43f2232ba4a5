/*
 * Shows the community list as the first level of BuildingSelectActivity. It reuses the parent
 * fragment's layout and click wiring. It overrides getAddress with an empty body, so creating it
 * fetches no building level, and it loads the communities in onCreateView instead. Depending on
 * isContinue, a click either passes the community on to the building levels or returns it to the
 * caller.
 */
package com.obrevo.guogege.ui.profile.building;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.mine.building.CommunityInfo;
import com.obrevo.guogege.sdk.domain.response.CommunityResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.profile.building.adapter.DistrictInfoAdapter;

public class DistrictInfoListFragment extends BuildingSelectListFragment implements AdapterView.OnItemClickListener{
	/**
	 * Shadows the parent's adapter field, so onItemClick reads community rows from this adapter.
	 */
	DistrictInfoAdapter adapter;
	
	boolean isContinue;
	
	/**
	 * Found by android.R.id.list, the same list that the parent's onStart attaches its click
	 * listener to.
	 */
	ListView lvDistrictInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview, null);
		lvDistrictInfo = (ListView) view.findViewById(android.R.id.list);
		// 所属区域的小区列表; 点击由父类 onStart 设置的监听处理
		HttpHelper.getInstance().fetchCommunity(getActivity(), new MyParser<CommunityResponse>() {
			@Override
			public void onFinish(CommunityResponse result) {
				if (result != null && result.getCommunity() != null) {
					adapter = new DistrictInfoAdapter(getActivity(), result.getCommunity());
					lvDistrictInfo.setAdapter(adapter);
				}
			}
		}, CommunityResponse.class);
		((BuildingSelectActivity) getActivity()).setHead(R.string.selectCommunity);
		return view;
	}
	
	/**
	 * Left empty so the parent's onCreate does not request a building level, which would have no
	 * cid at that point.
	 */
	@Override
	protected void getAddress() {
		
	}

	/* (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommunityInfo info = (CommunityInfo) adapter.getItem(position);
		// In continue mode, the community opens its buildings without adding an address entry.
		// Otherwise its name and id are returned and the activity finishes.
		if(isContinue){
			((BuildingSelectActivity) getActivity()).selectBuilding(info.getCid());
		}else{
			Intent data = new Intent();
			data.putExtra("communityName", info.getName());//小区名称
			data.putExtra("communityId", info.getCid());//小区id
			getActivity().setResult(Activity.RESULT_OK, data);
			ActivityStackManager.getInstance().finishActivity(getActivity());
		}
	}

	/**
	 * Must be set before the fragment is added. BuildingSelectActivity copies its own isContinue
	 * flag here.
	 */
	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}
}
