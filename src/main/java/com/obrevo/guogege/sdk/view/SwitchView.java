/*
 * Draws a pill-shaped toggle and flips its state on each click. setSwitchStatus only stores the
 * state and redraws, while a click also reports the new state to the listener, so setting the
 * state from code does not echo back through the callback.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obrevo.guogege.R;

/**
 * 开关:点击切换开/关并通知OnSwitchChangeListener
 */
public class SwitchView extends View implements View.OnClickListener {

    private boolean isOpen;
    private OnSwitchChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * 只改变状态,不回调
     */
    public void setSwitchStatus(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public boolean getSwitchStatus() {
        return isOpen;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the callback, so the listener receives the new value.
        setSwitchStatus(!isOpen);
        if (listener != null) {
            listener.onSwitchChanged(isOpen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50×30 dp; resolveSize honours an exact size from the parent, or a smaller
        // at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(isOpen ? getResources().getColor(R.color.mainColor) : Color.LTGRAY);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is r - 2, which leaves a 2 px rim of track colour; the knob sits at the
        // right end when open and at the left end when closed.
        canvas.drawCircle(isOpen ? w - r : r, r, r - 2, paint);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean isOpen);
    }
}
