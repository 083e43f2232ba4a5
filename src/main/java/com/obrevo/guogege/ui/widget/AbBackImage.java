/*
 * An ImageView that always shows the green left-pointing arrow drawable, set once when inflated
 * from XML.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obrevo.guogege.R;

public class AbBackImage extends ImageView {


	public AbBackImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.arrow_green_left);
	}

}
