/*
 * Click listener whose switch matches no view id, so every click is ignored.
 */
package com.obrevo.guogege.ui.profile.base;

import android.view.View;

public class BaseAction implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }
}
