/*
 * Click listener whose onClick does nothing, so subclasses supply the behavior.
 */
package com.obrevo.guogege.sdk.action;

import android.view.View;

public class BaseAction implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }

}
