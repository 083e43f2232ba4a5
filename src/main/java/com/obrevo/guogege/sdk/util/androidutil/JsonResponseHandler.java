/*
 * Parses HTTP response bodies with Gson into the class given at construction, using custom
 * deserializers for Feature and Pics, and routes each outcome to a subclass hook: onSuccess for a
 * non-null body, onFailure otherwise.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.httpwelink.BaseJsonHttpResponseHandler;
import com.obrevo.guogege.model.Feature;
import com.obrevo.guogege.model.Pics;

import org.apache.http.Header;

public class JsonResponseHandler<JSON_TYPE> extends BaseJsonHttpResponseHandler<JSON_TYPE> {
    private Class<JSON_TYPE> mClass;

    public JsonResponseHandler(Class<JSON_TYPE> clazz) {
        super();
        mClass = clazz;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JSON_TYPE response) {

        LoggerUtil.info(getClass().getName(), "response = " + rawJsonResponse);
        if (response != null) {
            onSuccess(response);
        } else {
            // A body that parsed to null, such as an empty body, is reported as a failure with a
            // null argument.
            onFailure(response);
        }

    }

    protected void onSuccess(JSON_TYPE response) {
    }

    protected void onFailure(JSON_TYPE errorResponse) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          JSON_TYPE errorResponse) {
        onFailure(errorResponse);
    }

    @Override
    protected JSON_TYPE parseResponse(String rawJson, boolean isFailure) throws Throwable {
        // The isFailure flag is not consulted, so error bodies go through the same parse; a fresh
        // Gson is built on each call.
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(Feature.class, new FeatureDeserializer());
        gsonb.registerTypeAdapter(Pics.class, new PicsDeserializer());
        Gson gson = gsonb.create();
        return gson.fromJson(rawJson, mClass);
    }
}
