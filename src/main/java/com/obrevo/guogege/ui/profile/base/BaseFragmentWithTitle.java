/*
 * Fragment base for a title bar. initView finds the left, right and title views and registers this
 * fragment for their clicks. onClick sends left taps to pressedLeft, and right taps, on the text
 * or its frame, to pressedRight. Both hooks do nothing unless a subclass overrides them.
 */
package com.obrevo.guogege.ui.profile.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.fragment.BaseFragment;

public class BaseFragmentWithTitle extends BaseFragment implements
        View.OnClickListener {

    protected TextView tvPre, tvRight, tvTopTitle;
    protected FrameLayout flRight;

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvPre = (TextView) view.findViewById(R.id.tvPre);
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        tvTopTitle = (TextView) view.findViewById(R.id.tvTopTitle);
        flRight = (FrameLayout) view.findViewById(R.id.flRight);

        if (tvPre != null)
            tvPre.setOnClickListener(this);
        // flRight is wired only when tvRight exists and is used without a check, so a layout with
        // tvRight must also contain flRight.
        if (tvRight != null) {
            tvRight.setOnClickListener(this);
            flRight.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPre:
                pressedLeft();
                break;
            case R.id.flRight:
            case R.id.tvRight:
                pressedRight();
                break;

        }
    }

    /**
     * Hides the back view but keeps its space; initView must already have found tvPre.
     */
    public void hiddenBack() {
        tvPre.setVisibility(View.INVISIBLE);
        tvPre.setEnabled(false);
    }

    protected void pressedRight() {

    }

    ;

    protected void pressedLeft() {

    }

    ;

    protected void checkOtherCount() {

    }
}
