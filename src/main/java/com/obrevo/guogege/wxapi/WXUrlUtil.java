/*
 * Holds WeChat sns endpoint paths; getURl prefixes a path such as ACCESS_TOKEN with the shared
 * base address.
 */
package com.obrevo.guogege.wxapi;

public class WXUrlUtil {
	
	public static final String WXUrl = "https://api.weixin.qq.com/sns/";
	public static final String ACCESS_TOKEN = "oauth2/access_token";
	public static final String REFRESH_TOKEN = "oauth2/refresh_token";
	public static final String USER_INFO = "userinfo";
	public static String getURl(String str){
		return WXUrl+ str;
	}
}
