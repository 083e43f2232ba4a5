/*
 * Wraps a single PushData payload behind a plain getter and setter.
 */
package com.obrevo.guogege.sdk.push;

public class PushMessage {
	PushData data;
	
	public PushData getData() {
		return data;
	}
	public void setData(PushData data) {
		this.data = data;
	}
	
}
