// Stand-in for LeanCloud's PushService: subscribing only records the channel on the installation.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {

    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        AVInstallation.getCurrentInstallation().put("channels", channel);
    }
}
