/*
 * Callback that receives the category id when the add-photo tile is tapped.
 */
package com.obrevo.guogege.sdk.view.picsview;

public interface OnAddingPhoto {
	void onAddListener(long cateId);
}
