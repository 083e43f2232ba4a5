/*
 * Starts a WeChat payment. fetchTrade asks the server, through HttpHelper, for a trade's prepay
 * data. On a non-null response, pay copies the prepay id, nonce, timestamp and sign into a PayReq
 * with fixed app and partner ids. It then sends the request through the application's shared api
 * object.
 */
package com.obrevo.guogege.sdk.pay.alipay.weixin;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.domain.request.TradeRequest;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;

public class WXPayHandle {
	
	  public void  pay(WXOrderResponse result , double bill)
	  {
		  PayReq req = new PayReq();
		  
		  // 公众账号id
	      req.appId = "YOUR_WX_APP_ID";
		  
		  // 商家号
		  req.partnerId = "YOUR_WX_PARTNER_ID";
		  
		  // 预支付id
		  req.prepayId =result.getResult().getPrepayId();
		  
		  req.packageValue ="Sign=WXPay";
		  
		  // 随机数
		  req.nonceStr = result.getResult().getNonceStr();

		  // 时间戳
		  req.timeStamp = result.getResult().getTimeStamp();

		  req.sign = result.getResult().getSign();
			  
		  // The bill is set on the response before it is serialised into extData, so the JSON sent
		  // with the request carries the amount.
		  result.getResult().setBill(bill);
		  
		  req.extData = JSON.toJSONString(result);
		  
		  LoggerUtil.info(getClass().getName(), "prepayId = "+req.prepayId+" nonceStr = "+req.nonceStr+" package = "+req.packageValue+
				  " sign = "+req.sign+
				  " timeStamp = "+req.timeStamp);

		  LemonApplication.api.sendReq(req);
	 }
	  
	  public void  fetchTrade(long  tradeId,
			                  final  double  totalFee ,
			                  Context   context ,
			                  final  View view)
	  {
		          HttpHelper.getInstance().wxFetchTrade(context, new TradeRequest(tradeId), new MyParser<WXOrderResponse>(){

						@Override
						public void onFinish(WXOrderResponse result) {
							   
							    if(result!=null)
							          pay(result , totalFee);
							   
							    // Re-enabled even when result is null, so a failed fetch does not
							    // leave the view disabled.
							    view.setEnabled(true);
						}
		        	  
		          }, WXOrderResponse.class);
	  }
}
