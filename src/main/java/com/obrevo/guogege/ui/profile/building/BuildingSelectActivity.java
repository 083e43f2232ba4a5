/*
 * Walks the user down a tree of building levels, one list fragment per level, and then returns or
 * saves the chosen building. When the intent says a community exists, the first level is a
 * community list. Otherwise the first level shows the buildings of the intent's communityId. Each
 * clicked entry adds its text to address, then either opens the next level through contiueSelect
 * or selectBuilding, or ends through finishSelect. The fragments list mirrors the levels on
 * screen, so back removes one level and its address entry.
 */
package com.obrevo.guogege.ui.profile.building;

import android.content.Intent;
import android.os.Bundle;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.mine.building.BuildingInfo;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.util.androidutil.FragmentUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

import java.util.ArrayList;
import java.util.List;

public class BuildingSelectActivity extends BaseActivityWithTitle {
	//地址列表
	List<String> address;
	
	/**
	 * Stack of opened levels. The last element is the one on screen and the one that back returns
	 * to.
	 */
	List<BuildingSelectListFragment> fragments;
	
	/**
	 * cid is the community whose buildings are listed. currentPid is the parent id of the current
	 * level, and oldPid the one before it.
	 */
	String cid; String currentPid; String oldPid;
	
	boolean isHasCommunity;//确定是否存在小区
	
	boolean isContinue;//确定是否继续请求数据
	
	int index;//当前界面索引
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initUI();
	}
	
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_building_select);
		
		super.initUI();
		
		address = new ArrayList<String>();
		fragments = new ArrayList<BuildingSelectListFragment>();
		// Both flags default to false. With no extras, the activity starts at the building list of
		// communityId and returns data instead of saving it.
		isContinue = getIntent().getBooleanExtra("isContinue", false);
		isHasCommunity = getIntent().getBooleanExtra("isHasCommunity", false);
		if(!isHasCommunity){
			addFragment();
		}else{//存在小区则加载小区列表
			addCommunityList();
		}
		
	}
	
	/**
	 * 
	 * 函数名：addCommunityList
	 * <p>功能说明：加载小区列表</p>
	 */
	private void addCommunityList(){
		DistrictInfoListFragment fragment = new DistrictInfoListFragment();
		fragment.setContinue(isContinue);
		getSupportFragmentManager().beginTransaction().add(R.id.buildingContainer, fragment)
		.commitAllowingStateLoss();
		fragments.add(fragment);
	}
	
	/**
	 * 
	 * 函数名：addFragment
	 * <p>功能说明：加载当前小区的楼栋列表</p>
	 */
	private void addFragment(){
		BuildingSelectListFragment fragment = new BuildingSelectListFragment();
		// A missing communityId leaves cid null, and that null is passed to the fragment and later
		// into the result.
		cid = getIntent().getStringExtra("communityId");
		fragment.setCid(cid);
		getSupportFragmentManager().beginTransaction().add(R.id.buildingContainer, fragment)
		.commitAllowingStateLoss();
		fragments.add(fragment);
	}
	
	public List<String> getAddress() {
		return address;
	}
	
	public void contiueSelect(BuildingInfo info){
		Intent intent = getIntent();
		oldPid = currentPid;
		currentPid = info.getPid();
		// The chosen pid is also written into this activity's own intent.
		intent.putExtra("pid", currentPid);
		// Each level is a new fragment keyed by cid and the clicked entry's pid. It is pushed on
		// the stack before it slides in from the right.
		BuildingSelectListFragment fragment = new BuildingSelectListFragment();
		fragments.add(fragment);
		fragment.setCid(cid);
		LoggerUtil.info(getClass().getName(), "cid = " + cid);
		fragment.setPid(info.getPid());
		FragmentUtil.moveToRightFragment(this, R.id.buildingContainer, fragment);
	}
	
	/**
	 * Called from the community list. It stores the picked community as cid for all later levels
	 * and slides in that community's top building level.
	 */
	public void selectBuilding(String cid){
		this.cid = cid;
		BuildingSelectListFragment fragment = new BuildingSelectListFragment();
		fragment.setCid(cid);
		fragments.add(fragment);
		FragmentUtil.moveToRightFragment(this, R.id.buildingContainer, fragment);
	}
	
	/**
	 * 
	 * 函数名：finishSelect
	 * <p>功能说明：完成地址选择</p>
	 * @param info
	 */
	public void finishSelect(BuildingInfo info){
		info.setCid(cid);
		// Only the community-first flow with isContinue set saves the building on the server.
		// Every other flow hands the selection back to the caller.
		if(isContinue && isHasCommunity){
			addBuilding(info);
		}else{
			getBackData(info);
		}
	}
	
	private void addBuilding(BuildingInfo info){
		// The activity finishes whether the request succeeds or fails. The status=true result is
		// set only for a non-null reply.
		HttpHelper.getInstance().addBuilding(this, info, new DoubleParser() {
			@Override
			public void onFinish(Object result) {
				if(result != null){
					ToastUtil.showToast(BuildingSelectActivity.this, R.string.addSucceed);
					Intent intent = new Intent();
					intent.putExtra("status", true);
					setResult(RESULT_OK, intent);
				}
				ActivityStackManager.getInstance().finishActivity(BuildingSelectActivity.this);
			}
			
			@Override
			public void onFailed(Object object) {
				ActivityStackManager.getInstance().finishActivity(BuildingSelectActivity.this);
			}
		}, BaseResponse.class);
	}
	
	/**
	 * 
	 * 函数名：getBackData
	 * <p>功能说明：返回所选地址数据</p>
	 * @param info
	 */
	private void getBackData(BuildingInfo info){
		Intent data = new Intent();
		// Returns the joined address, the building id of the last pick and the community id.
		String address = createAddress();
		data.putExtra("address", address);//地址
		data.putExtra("buildingId", info.getBid());//楼栋id
		data.putExtra("communityId", cid);//小区Id
		setResult(RESULT_OK, data);
		ActivityStackManager.getInstance().finishActivity(this);
	}
	
	/**
	 * 
	 * 函数名：createAddress
	 * <p>功能说明：拼接地址列表</p>
	 * @return
	 */
	private String createAddress(){
		// Joins the entries without separators. For example, ["Block 1", "Unit 2"] gives Block
		// 1Unit 2.
		StringBuffer sb = new StringBuffer();
		for(String info:address){
			sb.append(info);
		}
		return sb.toString();
	}

	/* (non-Javadoc)
	 * 
	 * @see android.support.v4.app.FragmentActivity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// With more than one level open, back slides to the previous fragment instead of leaving.
		// The entry clicked to open the level left goes from the address; a community pick added
		// none, so none is left to take when back leaves the first building level.
		if(fragments.size() > 1){
			fragments.remove(fragments.size()-1);
			if(!address.isEmpty()){
				address.remove(address.size()-1);
			}
			FragmentUtil.moveToLeftFragment(this, R.id.buildingContainer, fragments.get(fragments.size()-1));
		}else{
			super.onBackPressed();
		}
	}
}
