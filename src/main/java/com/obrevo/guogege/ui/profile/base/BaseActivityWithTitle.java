/*
 * Activity base for screens whose action bar has a custom title, back button and set button.
 * onCreate finds these three views in the bar's custom view. initUI makes this activity their
 * click listener. onClick then sends back taps to onBackPressed and set taps to clickSet. initUI
 * must run after onCreate, because before that the fields are null and the null checks skip the
 * wiring.
 */
package com.obrevo.guogege.ui.profile.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.BaseActivity;

public class BaseActivityWithTitle extends BaseActivity {

    protected TextView tvTitle, btnSet, btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below all run on this view, so the action bar must already have a custom
        // view by this point.
        View view = getSupportActionBar().getCustomView();
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        btnSet = (TextView) view.findViewById(R.id.btnSet);
        btnBack = (TextView) view.findViewById(R.id.btnBack);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The null checks let a bar without a back or set view skip wiring instead of throwing.
        if (btnBack != null)
            btnBack.setOnClickListener(this);
        if (btnSet != null)
            btnSet.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSet:
                clickSet();
                break;
            default:
                break;
        }
    }

    /**
     * Needs onCreate to have found tvTitle; called earlier, it fails on a null field.
     */
    public void setHead(String title) {
        tvTitle.setText(title);
    }

    public void setHead(int id) {
        tvTitle.setText(id);
    }

    /**
     * INVISIBLE keeps the button's space in the bar, and disabling it stops clicks as well.
     */
    public void hiddenBtnBack() {
        btnBack.setVisibility(View.INVISIBLE);
        btnBack.setEnabled(false);
    }

}
