/*
 * An image view that plays the fly-to-cart effect. setMoveImageEvent supplies the bitmap and the
 * source and target views. startCartAnimate then shrinks the image to nothing while moving it from
 * the source's screen position to the target's centre, and hides the view when finished.
 * setMoveImageEvent must be called before startCartAnimate, since the start reads the event's
 * views.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.event.MoveImageEvent;

public class CategoryAddCartAnimView extends ImageView {

	private MoveImageEvent mMoveImageEvent;

	private AnimationSet mAnimationSet;

	public CategoryAddCartAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMoveImageEvent(MoveImageEvent moveImageEvent) {
		mMoveImageEvent = moveImageEvent;
		setImageBitmap(moveImageEvent.getFromBitmap());
	}

	public MoveImageEvent getMoveImageEvent() {
		return mMoveImageEvent;
	}

	public void startCartAnimate() {
		setVisibility(VISIBLE);
		int[] location = new int[2];
		int fromX, fromY;
		// Both positions are absolute screen coordinates from getLocationOnScreen, used directly
		// as the translation's start and end offsets; the source uses its top left corner, the
		// target its centre.
		ImageView from = mMoveImageEvent.getFrom();
		from.getLocationOnScreen(location);
		fromX = location[0];
		fromY = location[1];
		int toX, toY;
		View to = mMoveImageEvent.getTo();
		to.getLocationOnScreen(location);
		toX = location[0] + to.getWidth() / 2;
		toY = location[1] + to.getHeight() / 2;
		// Cancels a run still in progress so that a rapid second add restarts from the new source.
		if (mAnimationSet != null) {
			mAnimationSet.cancel();
		}
		mAnimationSet = new AnimationSet(true);
		mAnimationSet.setDuration(getResources().getInteger(R.integer.add_cart_duration));
		mAnimationSet.setInterpolator(new AccelerateInterpolator());
		// With no pivot given, the scale works from the view's origin, so the image shrinks toward
		// its top left corner.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f);
		TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		mAnimationSet.addAnimation(scaleAnimation);
		mAnimationSet.addAnimation(translateAnimation);
		setAnimation(mAnimationSet);
		mAnimationSet.startNow();
		mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * True from a start until the set ends; false before any animation has run.
	 */
	public boolean isAnimate(){
		return mAnimationSet != null && !mAnimationSet.hasEnded();
	}
}
