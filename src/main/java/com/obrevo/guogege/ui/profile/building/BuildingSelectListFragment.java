/*
 * Shows one level of the building tree for the cid and pid it was given, fetched from the server
 * as soon as the fragment is created. setCid and setPid must be called before the fragment is
 * added, because onCreate reads them. A click adds the entry's content to the hosting
 * BuildingSelectActivity's address list. It then asks that activity to finish or to open the next
 * level, so this fragment works only inside that activity.
 */
package com.obrevo.guogege.ui.profile.building;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.mine.building.BuildingInfo;
import com.obrevo.guogege.sdk.domain.mine.building.FetchAddress;
import com.obrevo.guogege.sdk.domain.response.BuildingResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;
import com.obrevo.guogege.ui.profile.building.adapter.BuildingSelectAdapter;

import java.util.List;

public class BuildingSelectListFragment extends ListFragment implements AdapterView.OnItemClickListener{
	String cid;
	
	String pid;
	
	BuildingSelectAdapter adapter;
	
	BuildingResponse response;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout serves as the ListFragment view, which needs a list with id
		// android.R.id.list.
		View view = inflater.inflate(R.layout.listview, null);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getAddress();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Set here instead of in onCreateView because getListView needs the created view.
		// Subclasses that override onItemClick get their clicks through this same line.
		getListView().setOnItemClickListener(this);
	}
	
	protected void getAddress(){
		LoggerUtil.info(getClass().getName(), "fragment cid = " + cid);
		FetchAddress fetchAddress = new FetchAddress(cid, pid);
		HttpHelper.getInstance().fetchAddress(getActivity(), fetchAddress, new MyParser() {
			@Override
			public void onFinish(Object result) {
				// With a null result or null items, no adapter is set, so the list stays empty and
				// nothing can be clicked.
				if(result != null){
					response = (BuildingResponse) result;
					if(response.getItems() != null){
						adapter = new BuildingSelectAdapter(getActivity(), response.getItems());
						setListAdapter(adapter);
					}
				}
			}
		}, BuildingResponse.class);
	}

	/* (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BuildingSelectActivity activity = (BuildingSelectActivity) getActivity();
		List<String> address = activity.getAddress();
		BuildingInfo info = adapter.getItem(position);
		// Added before the branch so the finishing entry is part of the joined address. Back
		// removes the entry again.
		address.add(info.getContent());
		// BUILDING_TYPE_NOMORE ends the selection. Any other type opens the next level.
		if(info.getType() == URLUtil.BUILDING_TYPE_NOMORE){
			activity.finishSelect(info);
		}else{
			activity.contiueSelect(info);
		}
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
