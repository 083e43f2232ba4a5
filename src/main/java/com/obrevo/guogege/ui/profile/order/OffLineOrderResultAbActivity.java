/*
 * Payment-result screen that always shows success, for an order that is paid later. It displays
 * the amount still due from the double extra "data" and offers to check the order.
 */
package com.obrevo.guogege.ui.profile.order;

import com.obrevo.guogege.R;

public class OffLineOrderResultAbActivity extends PayResultActivity {
	
	@Override
	protected void checkStatus() {
		bill = getIntent().getDoubleExtra("data", 0);
		isSucceed = true;
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.waitToPay))
			.append(getString(R.string.yuan,bill));
        tvBill.setText(sb.toString());
		ivPayResult.setImageResource(R.drawable.pay_succeed);
		tvPayResult.setText(R.string.orderSucceed);
		tvResult.setText(R.string.checkOrder);
	}
}
