/*
 * Declares setters for a loading layout's pull, release, refreshing and last-updated labels, its
 * loading drawable, and the typeface of its text.
 */
package com.obrevo.guogege.sdk.view.pulltofreshlistview.internal;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	public void setLastUpdatedLabel(CharSequence label);
	public void setLoadingDrawable(Drawable drawable);
	public void setPullLabel(CharSequence pullLabel);
	public void setRefreshingLabel(CharSequence refreshingLabel);
	public void setReleaseLabel(CharSequence releaseLabel);
	public void setTextTypeface(Typeface tf);
}
