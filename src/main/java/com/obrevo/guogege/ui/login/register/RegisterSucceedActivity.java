/*
 * Shows the sign-up confirmation, putting the registered phone number from the "data" extra into
 * the registerTip text. The enter button acts like back and simply closes this screen.
 */
package com.obrevo.guogege.ui.login.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class RegisterSucceedActivity extends BaseActivityWithTitle {
    @InjectView(R.id.tvGetIn)
    TextView tvGetIn;
    @InjectView(R.id.tvTips)
    TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_register_succeed);
        super.initUI();
        // The register password step sends the number under "data"; without that extra the value
        // is null.
        String phoneNum = getIntent().getStringExtra("data");
        tvTips.setText(getString(R.string.registerTip, phoneNum));
        tvGetIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvGetIn:
                // Closes this screen just as the back button would.
                onBackPressed();
                break;
        }
    }
}
