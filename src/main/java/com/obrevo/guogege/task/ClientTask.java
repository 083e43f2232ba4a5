/*
 * Base for request tasks: it keeps the caller's Context and takes the shared async HTTP client
 * from ApiServer once, when the task is built.
 */
package com.obrevo.guogege.task;

import android.content.Context;

import com.loopj.android.httpwelink.AsyncHttpClient;
import com.obrevo.guogege.sdk.util.androidutil.ApiServer;

public class ClientTask {
    protected Context mContext;
    protected final AsyncHttpClient mMyAyncHttpClient;

    public ClientTask(Context context) {
        mContext = context;
        mMyAyncHttpClient = ApiServer.getMyAyncHttpClient();
    }

}
