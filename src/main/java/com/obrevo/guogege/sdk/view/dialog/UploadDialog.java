/*
 * Shows an upload-in-progress spinner inside a fragment and passes a user cancel on to a listener.
 * Touches outside don't dismiss it, but a cancel such as the back key reaches onCancel, which
 * forwards it when a listener was given.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.obrevo.guogege.R;

/**
 * 图片上传中的进度框,取消时通知DialogCancelListener
 */
public class UploadDialog extends DialogFragment {

    DialogCancelListener listener;

    /**
     * 系统重建Fragment时使用,此时没有listener
     */
    public UploadDialog() {
    }

    @SuppressLint("ValidFragment")
    public UploadDialog(DialogCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.uploadDialogMessage));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
