/*
 * A frame that inflates the bubble layout into itself and then binds its icon and count views;
 * inflation must come first so the ids exist.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrevo.guogege.R;

public class BubbleView extends FrameLayout {
	@InjectView(R.id.icon)
	ImageView mIcon;
	@InjectView(R.id.count)
	TextView mCount;

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_bubble_view,this);
		ButterKnife.inject(this);
	}
}
