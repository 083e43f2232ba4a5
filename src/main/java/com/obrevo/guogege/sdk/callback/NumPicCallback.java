/*
 * Callback notified with one int value through onNumPicked.
 */
package com.obrevo.guogege.sdk.callback;

public interface NumPicCallback {

    void onNumPicked(int num);
}
