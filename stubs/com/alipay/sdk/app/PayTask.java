// Stand-in for Alipay's PayTask: payment is never granted, every pay answers "user cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers at once with status 6001 (user cancelled), so the order stays unpaid. */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
