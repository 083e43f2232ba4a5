/*
 * Draws the detail screen's cart icon and overlays a filled circle when the local cart database
 * holds a positive count for mItemId. setItemId and updateView re-query the database and trigger a
 * redraw, while onDraw only reads the flag they set.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.db.ShopCartRecord;

/**
 * Cart icon with a filled circle in its top-right corner while the item is in the local cart.
 */
public class DetailAbCartView extends ImageView {

	private boolean mEnableCirlce;
	private String mItemId;
	private int mCircleColor = 0xffee693c;
	private final int mCircleSize;

	public DetailAbCartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.ab_detail_cart);
		mCircleSize = getResources()
				.getDimensionPixelSize(R.dimen.item_detail_cart_circle_size);
	}

	public void setItemId(String id) {
		mItemId = id;
		updateView();
	}

	public String getItemId() {
		return mItemId;
	}

	public void updateView() {
		ShopCartRecord sc = DbShopCartHelper.getShopCart(mItemId);
		// A missing record or a count of 0 clears the circle.
		if (sc != null && sc.getCount() > 0) {
			showRedCircle();
		} else {
			mEnableCirlce = false;
			invalidate();
		}
	}

	private void showRedCircle() {
		mEnableCirlce = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mEnableCirlce) {
			canvas.save();
			// The canvas is shifted so the circle's square sits in the top-right corner. With
			// width 48 and size 12, the circle is centred at (42, 6) with radius 6; odd sizes lose
			// half a pixel to integer division.
			canvas.translate(getWidth() - mCircleSize, 0);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(mCircleColor);
			canvas.drawCircle(mCircleSize / 2, mCircleSize / 2, mCircleSize / 2, paint);
			canvas.restore();
		}
	}

}
