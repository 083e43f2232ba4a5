/*
 * Notified by a wheel when its scrolling starts and when it finishes.
 */
package com.obrevo.guogege.sdk.view.wheel;

public interface OnWheelScrollListener {
	
	public void onScrollingStarted(WheelView wheel);
	
	public void onScrollingFinished(WheelView wheel);
}
