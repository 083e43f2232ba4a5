// Stands in for the renamed fork of android-async-http (package com.loopj.android.httpwelink); hands on to android-async-http 1.4.6 (com.loopj.android.http).
package com.loopj.android.httpwelink;

import android.content.Context;

public abstract class FileAsyncHttpResponseHandler extends com.loopj.android.http.FileAsyncHttpResponseHandler
        implements ResponseHandlerInterface {

    public FileAsyncHttpResponseHandler(Context context) {
        super(context);
    }
}
