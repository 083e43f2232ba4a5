/*
 * Callback with one onCancel method for reacting when a dialog is cancelled.
 */
package com.obrevo.guogege.sdk.view.dialog;

/**
 * Dialog 取消回调方法
 */
public interface DialogCancelListener {
    void onCancel();
}
