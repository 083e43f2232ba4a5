/*
 * Shows short animated text prompts through a DrawerToast obtained for the given context. Both
 * public showToast overloads pass the default 2000 ms into a private show; the String version does
 * nothing for a null context. showWithAnimation then loads the entry and exit animations from
 * resources, sets the rounded background and white text, and hands everything to the toast.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.CheckPhone;
import com.obrevo.guogege.sdk.view.DrawerToast;

public class ToastUtil {

	/** 默认显示时长 */
	public static final long LENGTH_NORMOL = 2000;
	
	/**
	 * Shared flag that checkVerifyCode returns as it stands.
	 */
	protected static boolean result;

	/**
	 * 显示一个默认时长的文字提示
	 * context 上下文
	 * text 提示内容
	 */
	public static void showToast(Context context, String text) {
		show(context, LENGTH_NORMOL, text);
	}

	/**
	 * 显示一个默认时长的文字提示
	 * context 上下文
	 * tipsId R.string的id 用于静态提示;
	 */
	public static void showToast(Context context, int tipsId) {
		show(context, LENGTH_NORMOL, tipsId);
	}

	/**
	 * 显示一个文字提示
	 * context 上下文
	 * duration 显示时长
	 * text 提示内容
	 */
	private static void show(Context context, long duration, String text) {
		if (context != null) {
			DrawerToast toast = DrawerToast.getInstance(context);
			// 显示图提示信息
			showWithAnimation(text, toast, context);
		}
	}

	/**
	 * 显示一个文字提示
	 * context 上下文
	 * duration 显示时长
	 * tipsId R.string的id 用于静态提示;
	 */
	private static void show(Context context, long duration, int tipsId) {
		// The string id is resolved here, before the null check in the String overload, so context
		// must be non-null on this path.
		show(context, duration, context.getString(tipsId));
	}
	
	/**
	 * Neither context nor cp is read; the answer is whatever result currently holds.
	 */
	public static boolean checkVerifyCode(Context context,CheckPhone cp){
		return result;
	}
	

	private static void showWithAnimation(String text, DrawerToast toast,
			Context context) {
		// 弹出动画
		float endScale = 1.02f;
		ScaleAnimation sAnim = new ScaleAnimation(1.0f, endScale, 1.0f,
				endScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		sAnim.setDuration(500);
		sAnim.setFillAfter(true);

		ScaleAnimation sAnim1 = new ScaleAnimation(endScale, 1.0f, endScale,
				1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		sAnim1.setDuration(500);
		sAnim1.setFillAfter(true);
		sAnim1.setStartTime(100);

		AlphaAnimation aAnim1 = new AlphaAnimation(0.0f, 0.8f);
		aAnim1.setDuration(500);
		aAnim1.setFillAfter(true);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.scale_toast);
		// Passing false lets each child keep its own interpolator instead of sharing the set's;
		// this entry set holds only the scale_toast resource animation.
		AnimationSet startAnim = new AnimationSet(false);
		startAnim.addAnimation(animation);

		// 退出动画
		Animation endScaleAnim = AnimationUtils.loadAnimation(context,
				R.anim.scale_cancel);

		AlphaAnimation aAnim2 = new AlphaAnimation(1.0f, 0.0f);
		aAnim2.setDuration(300);
		aAnim2.setFillAfter(true);

		// The exit set likewise holds only the scale_cancel resource animation.
		AnimationSet endAnim = new AnimationSet(false);
		endAnim.addAnimation(endScaleAnim);
		// Background and text colour are applied on every call before show, so each prompt gets
		// this style.
		toast.setDefaultBackgroundResource(R.drawable.rounded_maincolor);
		toast.setDefaultTextColor(R.color.white);
		// The display time handed to the toast is always LENGTH_NORMOL, 2000 ms.
		toast.show(text, LENGTH_NORMOL, startAnim, endAnim);
	}

}
