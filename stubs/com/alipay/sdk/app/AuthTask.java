// Stand-in for Alipay's AuthTask: sign-in is never granted, every auth answers "user cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Answers at once with status 6001 (user cancelled). */
    public String auth(String authInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
