/*
 * Called with the int type the user selected.
 */
package com.obrevo.guogege.sdk.view.popupwindow;

public interface OnConvTyepSelectListener {
	public void onSelected(int type);
}
