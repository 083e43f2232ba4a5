/*
 * DialogFragment that shows a MyProgressDialog with a message while a request runs, and cancels
 * the host activity's HttpHelper requests when the user cancels it.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.http.HttpHelper;

public class HttpProgressDialog extends DialogFragment{
    /**
     * Given only through the constructor and not saved in the fragment arguments, so a fragment
     * that the framework recreates through the no-argument constructor loses the message.
     */
    String message = "";

    public HttpProgressDialog() {
    }

    @SuppressLint("ValidFragment")
    public HttpProgressDialog(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ProgressDialog progressdialog = new MyProgressDialog(getActivity(),
                R.style.dialog, message);
        // Window background set to the liquid colour, at full window opacity.
        progressdialog.getWindow().setBackgroundDrawableResource(
                R.color.liquid);
        WindowManager.LayoutParams lp = progressdialog.getWindow()
                .getAttributes();
        lp.alpha = 1.0f;
        progressdialog.getWindow().setAttributes(lp);
        return progressdialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Runs only when the dialog is cancelled, for example by the back key, not on a plain
        // dismiss.
        HttpHelper.getInstance().cancel(getActivity());
    }
}
