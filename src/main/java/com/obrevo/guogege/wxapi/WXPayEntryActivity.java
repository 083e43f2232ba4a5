/*
 * Shows the outcome of a WeChat payment on the inherited pay-result screen. The SDK delivers the
 * result to onResp, which first parses the order echoed back in extData into info. paySucceed,
 * payFailed, getTradeId and payAgain all read that stored order.
 */
package com.obrevo.guogege.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.pay.alipay.weixin.WXOrderResponse;
import com.obrevo.guogege.sdk.pay.alipay.weixin.WXPayHandle;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.profile.order.PayResultActivity;
import com.obrevo.guogege.ui.profile.suggestion.MainPagerAdapter;

public class WXPayEntryActivity extends PayResultActivity implements IWXAPIEventHandler{
	
    WXOrderResponse info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LemonApplication.api.handleIntent(getIntent(), this);
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        LemonApplication.api.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        String extr = ((PayResp)resp).extData;
        // extData carries the order as JSON, so the bill and trade id return together with the
        // result.
        info = JSON.parseObject(extr, WXOrderResponse.class);
		// Responses of other types are parsed but leave the screen unchanged.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0){//正确返回
				isSucceed = true;
                paySucceed();
			}
			else if (resp.errCode == -2)//用户取消
			{
				// A user cancel shows the failure layout but leaves isSucceed at its current
				// value, unlike the error branch below.
				payFailed();
			}
			else//错误返回
			{
                payFailed();
				isSucceed = false;
			}
		}
	}

    private void paySucceed(){
        tvBill.setText(getString(R.string.paidBillResult,info.getResult().getBill()));
        ivPayResult.setImageResource(R.drawable.pay_succeed);
        tvPayResult.setText(R.string.paySucceed);
        tvResult.setText(R.string.checkOrder);
    }

    private void payFailed(){
        StringBuffer sb = new StringBuffer();
        // The text is the waiting-to-pay label followed by the bill, formatted with the yuan
        // string.
        sb.append(getString(R.string.waitToPay))
                .append(getString(R.string.yuan,info.getResult().getBill()));
        tvBill.setText(sb.toString());
        ivPayResult.setImageResource(R.drawable.pay_failure);
        tvPayResult.setText(R.string.payFailure);
        tvResult.setText(R.string.payAgain);
    }

    @Override
    protected long getTradeId() {
        // Returns 0 when no order has been parsed yet or the order has no result.
        return info != null && info.getResult() != null? info.getResult().getTradeid():0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, also closes the tracked activity of class
        // MainPagerAdapter through the stack manager.
        ActivityStackManager.getInstance().finishActivity(MainPagerAdapter.class);
    }

    @Override
    protected void payAgain() {
        WXPayHandle handle = new WXPayHandle();
        // Starts a new WeChat payment with the same stored order and bill.
        handle.pay(info,info.getResult().getBill());
    }
}
