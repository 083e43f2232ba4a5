/*
 * Receives the wheel and the index of the item clicked on it.
 */
package com.obrevo.guogege.sdk.view.wheel;

public interface OnWheelClickedListener {
	public void onItemClicked(WheelView wheel, int itemIndex);
}
