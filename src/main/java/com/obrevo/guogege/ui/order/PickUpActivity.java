/*
 * Hosts a PickSelectFragment and hands the chosen pickup point back to the screen that started it.
 */
package com.obrevo.guogege.ui.order;

import android.content.Intent;
import android.os.Bundle;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.delivery.Dos;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class PickUpActivity extends BaseActivityWithTitle {
    PickSelectFragment pickFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pick_up);
        super.initUI();
        setHead(R.string.pickupHead);
        // Looks for an existing fragment first, because one added earlier is restored into the
        // container after recreation; adding another would stack two lists.
        pickFragment = (PickSelectFragment) getSupportFragmentManager().findFragmentById(R.id.containerPick);
        if (pickFragment == null) { // none restored
            pickFragment = new PickSelectFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.containerPick, pickFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // On back, a selected point is returned under the extra "data" with RESULT_OK. With no
        // selection, no result is set before the activity closes.
        Dos doc = pickFragment.getSelect();
        if (doc != null) {
            Intent data = new Intent();
            data.putExtra("data", doc);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }
}
