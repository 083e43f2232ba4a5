/*
 * Extends JsonResponseHandler and keeps an Activity passed at construction; its success override
 * only calls the parent, so the non-null check and hook dispatch stay unchanged.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.app.Activity;

import org.apache.http.Header;

public class ActivityResponseHandler<JSON_TYPE> extends JsonResponseHandler<JSON_TYPE> {
    private Activity mAct;

    public ActivityResponseHandler(Class<JSON_TYPE> clazz,Activity  act) {
        super(clazz);
        mAct = act;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JSON_TYPE response) {
        super.onSuccess(statusCode, headers, rawJsonResponse, response);
    }
}
