/*
 * Base fragment that injects annotated views with ButterKnife in initView and acts as a no-op
 * click listener, so subclasses can pass this to setOnClickListener and override onClick.
 */
package com.obrevo.guogege.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 子类可保存自己的根View
     */
    protected View view;

    /**
     * 在onCreateView中调用,注入@InjectView字段
     */
    protected void initView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void onClick(View v) {
    }
}
