/*
 * Plain holder for two string fields, from and items, with getters and setters.
 */
package com.obrevo.guogege.sdk.pay.alipay.weixin;

public class OrderRequest {
	
    String from;
    
    String items;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getItems() {
		return items;
	}

	public void setItems(String items) {
		this.items = items;
	}
    
    
}
