/*
 * Callback notified with one Date value through onTimeSelect.
 */
package com.obrevo.guogege.sdk.callback;

import java.util.Date;

public interface TimeCallback {
    void onTimeSelect(Date date);
}
