// Stands in for the renamed fork of android-async-http (package com.loopj.android.httpwelink); hands on to android-async-http 1.4.6 (com.loopj.android.http).
package com.loopj.android.httpwelink;

public interface ResponseHandlerInterface extends com.loopj.android.http.ResponseHandlerInterface {
}
