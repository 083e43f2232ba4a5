/*
 * Callback told whether a payment succeeded and its total fee.
 */
package com.obrevo.guogege.sdk.pay.alipay;

public  interface  PayFinishedListener
{
	      void  onFinish(boolean success, double totalFee);
}
