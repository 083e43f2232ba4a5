/*
 * Settings screen that shows a fixed version label and sends taps on its suggestion and about rows
 * to SuggestionActivity and AboutUsActivity. onCreate sets the layout before initUI, and initUI
 * registers this activity as the click listener, so onClick receives every tap and dispatches on
 * the view id.
 */
package com.obrevo.guogege.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;
import com.obrevo.guogege.ui.profile.suggestion.SuggestionActivity;

public class AppSetActivity extends BaseActivityWithTitle {
    @InjectView(R.id.tvVersion)
    TextView tvVersion;        //版本型号
    @InjectView(R.id.llSuggestion)
    LinearLayout llSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_set);
        initUI();
    }

    protected void initUI() {
        super.initUI();
        // Formats as name then build number in parentheses, e.g. 1.3.2(116); both values are
        // written here rather than read from the installed package.
        tvVersion.setText(String.format("%s(%d)", "1.3.2", 116));
        tvTitle.setText(R.string.aboutUs);
        llSuggestion.setOnClickListener(this);
        findViewById(R.id.llAboutUs).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; ids not listed below just fall through,
        // leaving the new intent unused.
        super.onClick(v);
        Intent intent=new Intent();
        switch (v.getId()) {
            case R.id.llSuggestion:
                intent.setClass(this,SuggestionActivity.class);
                startActivity(intent);
                break;
            case R.id.llAboutUs:
                intent.setClass(this,AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
