/*
 * An item dialog whose confirm action closes the sheet and opens the order commit screen for this
 * single item, or shows a toast when the count is zero.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.itemdetail.Item;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.order.OrderCommitActivity;

public class BuyDialog extends ItemDialog{

	public BuyDialog(FragmentActivity activity, Item item) {
		super(activity,item);
	}

	@Override
	protected void onConfirm(){
		if(getCount() > 0){
			mBottomSheet.dismiss();
			Intent intent = new Intent(mActivity,OrderCommitActivity.class);
			// The extras carry one-element arrays of ids and counts; the item id string must parse
			// as a long, or parseLong throws.
			Long id = Long.parseLong(mItem.getItemId());
			intent.putExtra("id",new long[]{id});
			intent.putExtra("data",new int[]{getCount()});
			intent.putExtra("status",true);
			mActivity.startActivity(intent);
		}else{
			ToastUtil.showToast(mActivity, R.string.canotBuyNone);
		}
	}
}
