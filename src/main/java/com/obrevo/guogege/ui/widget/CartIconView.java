/*
 * A cart icon that draws a filled circle with the item count in its top right corner whenever the
 * count is above zero. setCount stores the value and invalidates the view to trigger the redraw.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obrevo.guogege.R;

public class CartIconView extends ImageView {
	private final int mCircleSize;
	private int mCount = 0;
	private float mCountSize;
	private int mCircleColor = 0xFFEE693C;

	public CartIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.ic_home_list_cart);
		// Top and right padding shift the cart drawable away from the corner where the badge is
		// drawn.
		setPadding(0, dpToPx(4), dpToPx(3), 0);
		mCircleSize = getResources().getDimensionPixelSize(R.dimen.home_list_cart_circle_size);
		mCountSize = getResources().getDimensionPixelSize(R.dimen.home_list_cart_number);
	}

	private int dpToPx(int dp) {
		// The cast truncates, so at density 1.5 a value of 3 dp gives 4 px rather than 4.5.
		return (int) (getResources().getDisplayMetrics().density * dp);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mCount > 0) {
			canvas.save();
			// Moves the origin so the badge's bounding square sits flush with the top right edge.
			canvas.translate(getWidth() - mCircleSize, 0);

			Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			circlePaint.setColor(mCircleColor);
			canvas.drawCircle(mCircleSize / 2, mCircleSize / 2, mCircleSize / 2, circlePaint);

			TextPaint textPaint = new TextPaint();
			textPaint.setColor(0xFFFFFFFF);
			textPaint.setTextSize(mCountSize);
			String countStr = String.valueOf(mCount);
			Rect bounds = new Rect();
			textPaint.getTextBounds(countStr, 0, countStr.length(), bounds);
			int xPos = (mCircleSize - bounds.width()) / 2;
			// Subtracting the average of the descent and the negative ascent centres the glyphs
			// vertically on the circle's middle; for example, ascent -20 and descent 6 give
			// mCircleSize/2 + 7.
			int yPos = (int) ((mCircleSize / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
			canvas.drawText(countStr, xPos, yPos, textPaint);
			canvas.restore();
		}
	}

	public void setCount(int count) {
		mCount = count;
		invalidate();
	}
}
