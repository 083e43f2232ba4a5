// Stand-in for Alipay's AlipaySDK: there is no Alipay app to hand over to, so auth does nothing.
package com.alipay.sdk.auth;

import android.app.Activity;

public class AlipaySDK {

    public static void auth(Activity activity, APAuthInfo info) {
    }
}
