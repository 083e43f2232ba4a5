// Stands in for the renamed fork of android-async-http (package com.loopj.android.httpwelink); hands on to android-async-http 1.4.6 (com.loopj.android.http).
package com.loopj.android.httpwelink;

public class RequestHandle {

    private final com.loopj.android.http.RequestHandle handle;

    public RequestHandle(com.loopj.android.http.RequestHandle handle) {
        this.handle = handle;
    }

    public boolean isFinished() {
        return handle.isFinished();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return handle.cancel(mayInterruptIfRunning);
    }
}
