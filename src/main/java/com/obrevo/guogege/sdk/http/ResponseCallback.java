package com.obrevo.guogege.sdk.http;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * Http请求响应回调!
 */
public interface ResponseCallback {

	/**
	 * 请求响应回调！
	 * 
	 * @param response
	 */
	public void onTaskComplete(BaseResponse response);
}
