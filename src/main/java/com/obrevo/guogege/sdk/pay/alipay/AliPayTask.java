/*
 * Runs an Alipay payment. In the background it Base64-decodes the order from params[0], appends
 * the URL-encoded signature from params[1] and the RSA sign type, and blocks on PayTask.pay. On
 * the main thread it parses the result with AliPayParser, falling back to JSON and then to a fresh
 * PayResult. A zero fee is filled from the order's own total_fee, and the outcome goes to the
 * PayFinishedListener. order_info links the two phases, so getPayment can read it after pay
 * returns.
 */
package com.obrevo.guogege.sdk.pay.alipay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.javautil.Base64Util;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AliPayTask extends AsyncTask<String, Void, String>
{ 
	  public static final int  PAY_SUCCESS = 9000;
	
	  public static final String SIGN_TYPE = "sign_type=\"RSA\"";
	
	  Activity activity;
	  
	  PayFinishedListener   listener;
	  
	  String order_info;
	  
	  public AliPayTask(Activity activity, PayFinishedListener 
			                          listener)
	  {
	         this.activity = activity;
	         
	         this.listener = listener;
	  }

	@Override
	protected String doInBackground(String... params) {
		
		
		String result = "";
		
		// 支付
		
		// 创建支付任务
		PayTask     payTask = new PayTask(activity);
		
		// 获取字符串
		order_info = getOrderInfo(params);
		
		System.out.println(order_info);
		
		// 等待返回支付结果
 		result = payTask.pay(order_info);
		
		return result;
	}
	
	/*
	 * 获取带签名的订单字符串
	 */
	private  String  getOrderInfo(String[] params)
	{
		 // On UnsupportedEncodingException this empty string is what gets passed to pay.
		 String  orders  =  "";
		
		 try
		 {
		     String sign = getSign(params[1]);
		
		     //  先解密
		     String order = getOrder(params[0]);
			    
		     StringBuffer sb = new StringBuffer();
		
		       // Produces <decoded order>&sign="<encoded sign>"&sign_type="RSA".
		       sb.append(order).append("&sign=\"").append(sign).append("\"&");
		       sb.append(SIGN_TYPE);
		      
		       orders =  sb.toString();
		  }catch(UnsupportedEncodingException e){
			   e.printStackTrace();
		  } 
		 
		  return orders;
	}
	
	private String getOrder(String order)
	{
		    return   Base64Util.decryptBASE64(order);
	}
	
	
	private String getSign(String sign) throws UnsupportedEncodingException
	{
		    // Percent-encodes in UTF-8, so '+' becomes %2B and '/' becomes %2F.
		    return URLEncoder.encode(sign, "UTF-8");
	}
	

	 @Override
		protected void onPostExecute(String result) 
	 {
		    super.onPostExecute(result);
		     
		    LoggerUtil.dubug(getClass().getName(), "pay result = "+result);
		    
		    // 回调
		    /**
		     * 9000          订单支付成功
	                8000      正在处理中
	                4000      订单支付失败
	                5000      重复请求
	                6001     用户中途取消
	                6002     网络连接出错
		     *
		     */
		    
		    if(StringUtil.isNotEmpty(result))
		    {
		    	 // Reached only for a non-empty result; an empty one never calls the listener.
		    	 PayResult payResult;
		    	 
		    	 try
		    	 {
		    	      AliPayParser parser = new AliPayParser(result);
		    	 
		    	      payResult = parser.parse();
		    	 }catch(Exception e){
		    		 // A result not in the ';' format is tried as JSON, and one that fails both
		    		 // becomes a fresh PayResult.
		    		 try {
		    			 payResult = JSON.parseObject(result, PayResult.class);
		    		 } catch (Exception e1) {
		    			 payResult = new PayResult();
		    		 }
		    	 }
		    	 
		    	  // A zero fee, including the parser's 0.0 default, is replaced by the total_fee
		    	  // of the order that was sent.
		    	  if(payResult.getTotalFee() == 0)
		    		  payResult.setTotalFee(getPayment()); 
		    	 
	    	      // Only 9000 counts as success; any other code, e.g. 6001, reports false with the
	    	      // fee and toasts the memo.
	    	      if(payResult.getResultStatus() == PAY_SUCCESS )
	    	    	      listener.onFinish(true,payResult.getTotalFee());
	    	      else{
	    	    	  
	    	    	        listener.onFinish(false,payResult.getTotalFee());
	    	    	  
	    	                ToastUtil.showToast(activity, payResult.getMemo());
	    	      }
		    }
	 }
	 
	 /**
	  * Takes total_fee from order_info and drops its first and last characters, the quotes, so
	  * total_fee="12.50" gives 12.5; returns 0 if it is absent or unparsable.
	  */
	 private  Double getPayment()
	 {
		         String[] results = order_info.split("&");
		         
		         for(String s : results )
		         {
		        	   String[] map = s.split("=");
		        	   
		        	   if(AliPayParser.TOTAL_FEE.equals(map[0]))
		        	   {
		        		    String value = map[1].substring(1, map[1].length()-1);
		        		    
		        		    try
		        		    {
		        		    	   return Double.parseDouble(value);
		        		    }catch(Exception e){}
		        	   }
		         }
		         
		         return 0d;
	 }
}
