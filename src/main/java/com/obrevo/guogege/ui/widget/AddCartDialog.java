/*
 * A bottom-sheet item dialog whose confirm action adds the chosen count of the item to the cart,
 * both in the local cart database and through the online cart operator. It then posts a
 * MoveImageEvent on the bus, which drives the fly-to-cart animation.
 */
package com.obrevo.guogege.ui.widget;

import android.support.v4.app.FragmentActivity;

import com.obrevo.guogege.R;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.event.MoveImageEvent;
import com.obrevo.guogege.sdk.domain.itemdetail.Item;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.HttpUtil;
import com.obrevo.guogege.sdk.util.androidutil.OnlineShopCartOperator;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;

public class AddCartDialog extends ItemDialog{

	OnlineShopCartOperator mOperator;

	public AddCartDialog(FragmentActivity activity, Item item) {
		super(activity,item);
		mOperator = new OnlineShopCartOperator(activity);
	}

	@Override
	protected void onConfirm(){
		// A zero count shows a toast and does not dismiss the sheet; when the login check fails,
		// the sheet just closes without adding anything.
		if(getCount() > 0){
				if(HttpUtil.checkLogin(mActivity)){
					DbShopCartHelper.addItem(mItem.toGoodItem(), getCount());
					mOperator.addItem(mItem.getItemId(),getCount());

					MoveImageEvent event = new MoveImageEvent();
					BusProvider.getInstance().post(event);
					mBottomSheet.dismiss();
				}else{
					mBottomSheet.dismiss();
				}
		}else{
			ToastUtil.showToast(mActivity, R.string.canotAddNone);
		}
	}
}
