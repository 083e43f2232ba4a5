// Stands in for the renamed fork of android-async-http (package com.loopj.android.httpwelink); hands on to android-async-http 1.4.6 (com.loopj.android.http).
package com.loopj.android.httpwelink;

public abstract class TextHttpResponseHandler extends com.loopj.android.http.TextHttpResponseHandler
        implements ResponseHandlerInterface {

    public TextHttpResponseHandler() {
        super();
    }
}
