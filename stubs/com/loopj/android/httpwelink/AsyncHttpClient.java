// Stands in for the renamed fork of android-async-http (package com.loopj.android.httpwelink); hands on to android-async-http 1.4.6 (com.loopj.android.http).
package com.loopj.android.httpwelink;

import android.content.Context;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return new RequestHandle(super.get(url, params, responseHandler));
    }

    public RequestHandle get(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return new RequestHandle(super.get(context, url, params, responseHandler));
    }

    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return new RequestHandle(super.post(url, params, responseHandler));
    }

    public RequestHandle post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return new RequestHandle(super.post(context, url, params, responseHandler));
    }
}
