/*
 * Abstract base for a numeric stepper. init inflates the adjust layout, binds the views and starts
 * the count at 1; subclasses implement minus and plus to change mNumber and notify the listener.
 * Every updateNumber and setCount call must come after init, because mNumberView is null until
 * binding.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrevo.guogege.R;

public abstract class BaseAdjustView extends FrameLayout {
	@InjectView(R.id.number)
	TextView mNumberView;
	@InjectView(R.id.minus)
	ImageView mMinus;
	@InjectView(R.id.plus)
	ImageView mPlus;

	protected int mNumber;

	protected OnChangedListener mOnChangedListener;

	/**
	 * number is the change the subclass reports, such as -1 or +1 in AutoAdjustView, not the new
	 * count.
	 */
	interface OnChangedListener {
		public void onChanged(BaseAdjustView adjustView, int number);
	}

	public BaseAdjustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Subclass constructors must call this, since the base constructor neither inflates nor binds
	 * anything.
	 */
	protected void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_adjust, this);
		ButterKnife.inject(this);
		mNumber = 1;
		updateNumber();
	}

	protected void updateNumber() {
		mNumberView.setText(String.valueOf(mNumber));
	}

	/**
	 * Non-positive values are ignored, so 0 or -2 leave both the count and its text unchanged.
	 */
	protected void updateNumber(int number) {
		if (number > 0) {
			mNumber = number;
			mNumberView.setText(String.valueOf(mNumber));
		}
	}

	/**
	 * Unlike updateNumber(int), any value is accepted here, including 0 or negatives.
	 */
	public void setCount(int count) {
		mNumber = count;
		updateNumber();
	}

	public void setOnChangedListener(OnChangedListener onChangedListener) {
		mOnChangedListener = onChangedListener;
	}

	public OnChangedListener getOnChangedListener() {
		return mOnChangedListener;
	}

	@OnClick(R.id.minus)
	public abstract void minus(View v);

	@OnClick(R.id.plus)
	public abstract void plus(View v);

	public int getNumber() {
		return mNumber;
	}
}
