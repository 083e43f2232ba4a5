/*
 * Lets the user view and pick a delivery address. It first asks the server for the consignee list.
 * If the list has entries, it shows the selection fragment; otherwise it opens the detail fragment
 * in add mode. index records which fragment is on screen, and back uses it to either return the
 * selected consignee or slide back to the list. Leaving with a consignee different from the list's
 * selected id also sends a choose request.
 */
package com.obrevo.guogege.ui.profile.building;

import android.content.Intent;
import android.os.Bundle;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.delivery.Consignee;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryRequest;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryResponse;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.FragmentUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

/**
 * 
 * 类说明：	地址管理界面
 */
public class DeliveryAddressActivity extends BaseActivityWithTitle {
	/**
	 * 0 while the selection list is shown, 1 while the detail form is. Only changeToDetail and
	 * changeToSelect change it.
	 */
	int index = 0;
	
	AddressSelectFragment selectFragment;//地址选择
	
	AddressDetailFragment detailFragment;//地址详情
	
	Consignee consignee;
	
	/**
	 * isBack comes from the status extra and makes checkDeli leave the screen. isShowToast comes
	 * from status1 and enables the success toast in selectDelivery.
	 */
	boolean isBack; boolean isShowToast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}
	
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_delivery_address);
		super.initUI();
		
		isBack = getIntent().getBooleanExtra("status", false);
		isShowToast = getIntent().getBooleanExtra("status1", false);
		getDeliveryInfo();
		// getDeliveryInfo's callback adds one of these fragments, so both must exist by the time
		// the reply arrives.
		selectFragment = new AddressSelectFragment();
		detailFragment = new AddressDetailFragment();
	}
	
	private void getDeliveryInfo(){
		DeliveryRequest request = new DeliveryRequest();
		request.setOp("sel");
		HttpHelper.getInstance().consignee(this, request, new MyParser() {
			@Override
			public void onFinish(Object result) {
				// A null reply adds no fragment, which leaves the container empty.
				if(result != null){
					DeliveryResponse response = (DeliveryResponse) result;
					if(response.getResult() != null && response.getResult().getConsignees() != null 
							&& !response.getResult().getConsignees().isEmpty()){
						selectFragment.setData(response);
						getSupportFragmentManager().beginTransaction().add(R.id.containerAddress, selectFragment)
						.commitAllowingStateLoss();
						setHead(R.string.addressManager);
					}else{
						detailFragment.setOp("add");
						getSupportFragmentManager().beginTransaction().add(R.id.containerAddress, detailFragment)
						.commitAllowingStateLoss();
						setHead(R.string.addAddress);
					}
				}
			}
		}, DeliveryResponse.class);
	}
	
	public void changeToDetail(String op){
		// A fresh detail fragment is made on each call. Any op other than add gets the update
		// heading.
		detailFragment = new AddressDetailFragment();
		detailFragment.setOp(op);
		FragmentUtil.moveToRightFragment(this, R.id.containerAddress, detailFragment);
		index = 1;
		if(op.equals("add")){
			setHead(R.string.addAddress);
		}else{
			setHead(R.string.updateAddress);
		}
	}
	
	public void changeToSelect(DeliveryResponse response){
		// Gives the new list to the existing selection fragment before sliding back to it.
		selectFragment.setData(response);
		changeToSelect();
	}
	
	public void changeToSelect(){
		FragmentUtil.moveToLeftFragment(this, R.id.containerAddress, selectFragment);
		index = 0;
		setHead(R.string.addressManager);
	}
	
	public Consignee getConsignee() {
		return consignee;
	}

	public void setConsignee(Consignee consignee) {
		this.consignee = consignee;
		// Fills the current detail form. changeToDetail replaces that form, so call this after
		// changeToDetail.
		detailFragment.init(consignee);
	}

	@Override
	public void onBackPressed() {
		if(index == 0){
			Consignee consignee = selectFragment.getSelect();
			if(consignee != null){
				// The ids are compared as long values. Only a change from the list's selected id
				// sends the choose request, and back does not wait for its reply.
				if(consignee.getId().longValue() != selectFragment.getSelectId()){
					selectDelivery(consignee);
				}
				//给出选中的地址信息
				Intent data = new Intent();
				data.putExtra("data", consignee);
				setResult(RESULT_OK,data);
			}
			super.onBackPressed();
		}else{
			// In the detail form, back returns to the list instead of leaving.
			changeToSelect();
		}
	}
	
	/**
	 * 
	 * 函数名：selectDelivery
	 * <p>功能说明：地址信息选择</p>
	 * @param consignee
	 */
	public void selectDelivery(Consignee consignee){
		DeliveryRequest request = new DeliveryRequest();
		request.setOp("chs");
		request.setId(consignee.getId());
		HttpHelper.getInstance().consignee(this, request, new MyParser() {
			@Override
			public void onFinish(Object result) {
				// A null reply, or a caller that did not ask for toasts, shows nothing.
				if(result != null && isShowToast){
					ToastUtil.showToast(DeliveryAddressActivity.this, R.string.defaultSucceed);
				}
			}
		}, BaseResponse.class);
	}

	/**
	 * 
	 * 函数名：checkDeli
	 * <p>功能说明：判断是否跳转</p>
	 */
	public void checkDeli() {
		// Leaves only when the caller passed status=true. Because this goes through onBackPressed,
		// from the detail form it returns to the list instead.
		if(isBack){
			onBackPressed();
		}
	}
}
