/*
 * A horizontal LinearLayout holding a single FrameLayout that subclasses fill through
 * getContentParent.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BaseActionBarView extends LinearLayout {

    private final FrameLayout mContainer;

    public BaseActionBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mContainer = new FrameLayout(getContext());
        // Zero base width with weight 1 lets the container take whatever horizontal space other
        // children leave.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        mContainer.setLayoutParams(params);
        addView(mContainer);
    }

    protected ViewGroup getContentParent() {
        return mContainer;
    }
}
