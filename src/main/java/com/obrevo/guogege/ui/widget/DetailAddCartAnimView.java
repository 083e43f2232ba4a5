/*
 * Plays the fly-to-cart effect. It shows the drawing cache of the event's source view as its
 * image, shrinks to half size while moving toward the event's target view, and hides itself when
 * the animation ends. setMoveImageEvent must be called before startCartAnimate, which reads both
 * views from the event.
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

public class DetailAddCartAnimView extends ImageView {

	private AnimationSet mAnimationSet;
	private MoveImageEvent mMoveImageEvent;
	private final int mHeightPixels;

	public DetailAddCartAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeightPixels = context.getResources().getDisplayMetrics().heightPixels;
	}

	public void setMoveImageEvent(MoveImageEvent event) {
		mMoveImageEvent = event;
		setImageBitmap(event.getFrom().getDrawingCache());
	}

	public MoveImageEvent getMoveImageEvent() {
		return mMoveImageEvent;
	}

	public void startCartAnimate() {
		setVisibility(View.VISIBLE);
		int[] location = new int[2];
		ImageView fromView = mMoveImageEvent.getFrom();
		fromView.getLocationOnScreen(location);
		int fromX = 0;
		// The start point is fixed at x 0 and half the screen height, not at the source view's
		// position.
		int fromY = mHeightPixels / 2;
		View toView = mMoveImageEvent.getTo();
		toView.getLocationOnScreen(location);
		// The target's on-screen coordinates become the translate end values. TranslateAnimation
		// treats these as pixel offsets from the view's own laid-out position.
		int toX = location[0];
		int toY = location[1];
		// A running animation is cancelled, so a quick second tap restarts from the start point.
		// Its end listener goes first, since cancel would run it and hide the view just shown.
		if (mAnimationSet != null) {
			mAnimationSet.setAnimationListener(null);
			mAnimationSet.cancel();
		}
		// Passing true makes both child animations share the set's accelerating interpolator, and
		// setDuration on the set applies to both.
		mAnimationSet = new AnimationSet(true);
		mAnimationSet.setDuration(getResources().getInteger(R.integer.add_cart_duration));
		mAnimationSet.setInterpolator(new AccelerateInterpolator());
		// Scales from full to half size around the view's top-left corner, the default pivot.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f);
		TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		mAnimationSet.addAnimation(scaleAnimation);
		mAnimationSet.addAnimation(translateAnimation);
		setAnimation(mAnimationSet);
		mAnimationSet.startNow();
		// The end listener hides the copy once the animation completes.
		mAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(View.GONE);
			}
		});
	}
}
