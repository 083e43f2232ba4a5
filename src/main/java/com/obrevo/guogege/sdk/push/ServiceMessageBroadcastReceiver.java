/*
 * Turns incoming push broadcasts into status-bar notifications. onReceive first has getData parse
 * the JSON in the DATA extra into a PushData, then scans the running tasks for one that belongs to
 * the app's package. A notification is posted only when both a parsed payload and such a task
 * exist; sendNoti shows the payload's alert text, and tapping it opens SplashActivity.
 * Notification ids come from a static counter shared by all receiver instances.
 */
package com.obrevo.guogege.sdk.push;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVOSCloud;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.ui.SplashActivity;

import java.util.List;

/**
 * <p/>
 * 监听Push消息到达
 */
public class ServiceMessageBroadcastReceiver extends BroadcastReceiver {
    /**
     * Extra key whose string getData parses as the push payload.
     */
    public static final String DATA = "com.avos.avoscloud.Data";
    /**
     * Static because the system may create a new receiver object for each broadcast, so an
     * instance field would restart at 1 every time; sendNoti turns this counter into notification
     * ids.
     */
    static int notificationCounter = 1;


    int biz;
    boolean isPropertyNotice = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushData data = getData(intent);
        //查找本应用正在运行的任务
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are looked at; a matching task beyond that count is not found, and
        // then no notification is posted.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        String MY_PKG_NAME = "com.obrevo.guogege";
        ActivityManager.RunningTaskInfo runningTaskInfo = null;
        for (int i = 0; i < tasks.size(); i++) {
            ActivityManager.RunningTaskInfo taskInfo = tasks.get(i);

            // A task counts as the app's if either its top or its base activity comes from this
            // package; the first match wins and ends the loop.
            if (taskInfo.topActivity.getPackageName().equals(MY_PKG_NAME) || taskInfo.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                runningTaskInfo = taskInfo;
                break;
            }
        }

        // If the app has no task, runningTaskInfo stays null and sendNoti returns without posting
        // anything.
        if (data != null) {
            sendNoti(data.getAlert(), runningTaskInfo, context);
        }
    }

    private PushData getData(Intent intent) {
        PushData data = null;
        LoggerUtil.info(this.getClass().getName(), "receiveBroadcast");
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    LoggerUtil.info(this.getClass().getName(), "key = " + key + ", value =" + bundle.get(key));
                }
            }

            if (null != intent.getExtras()) {
                String message = intent.getExtras().getString(ServiceMessageBroadcastReceiver.DATA);


                data = JSON.parseObject(message, PushData.class);

                // When parsing yields null, the logging is skipped, null is returned and onReceive
                // posts nothing.
                if (data != null) {
                    String alert = data.getAlert();
                    Log.i("avos push", "message = " + message.toString());
                    Log.i("avos push", "message = " + alert);
                    Log.i("avos push", "channel = " + intent.getExtras().getString("com.avos.avoscloud.Channel"));
                }
            }
        }
        return data;
    }

    private void initIntent(Intent resultIntent, PushData data) {
        String title = "";
        biz = data.getP().getT();
        String[] propertyService = AVOSCloud.applicationContext.getResources().getStringArray(R.array.propertyService);
        int index = (int) (Math.log(biz) / Math.log(2));
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                title = propertyService[biz];
                break;
            //系统消息
            case Constants.BIZ_SYSTEM_MESSAGE:
                title = AVOSCloud.applicationContext.getString(R.string.systemMessage);
                break;
            //物业公告
            case Constants.BIZ_PROPERTY_NOTICE:
                isPropertyNotice = true;
                title = propertyService[Constants.PROPERTY_ANNOUNCEMENT];
                break;
            //缴费提醒
            case Constants.BIZ_PROPERTY_FEE:
                title = AVOSCloud.applicationContext.getString(R.string.propertyFee);
                break;
        }
        LoggerUtil.info(this.getClass().getName(), "index = " + index + " title = " + title);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra("biz", "" + biz);
        resultIntent.putExtra("title", title);
        resultIntent.putExtra("isFromPush", true);
    }


    private void sendNoti(String message, ActivityManager.RunningTaskInfo taskInfo, Context context) {
        if (taskInfo != null) {
            NotificationManager mNotifyMgr =
                    (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            String className = SplashActivity.class.getName();
            LoggerUtil.info(this.getClass().getName(), " className = " + className);
            // Names SplashActivity explicitly inside this app's package, so the tap always opens
            // the app's own splash screen.
            resultIntent.setComponent(new ComponentName(context.getPackageName(), className));
            // With a MAIN/LAUNCHER intent these flags make the tap act like a start from the
            // launcher, bringing an existing task of the app to the front.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, which is updated in place rather than duplicated.
            PendingIntent contentIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);


            // DEFAULT_ALL: sound, vibration and lights.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(AVOSCloud.applicationContext)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                            .setContentText(message)
                            .setTicker(message)
                            .setDefaults(NotificationCompat.DEFAULT_ALL);


            mBuilder.setContentIntent(contentIntent);
            // Auto-cancel removes the notification once it is tapped.
            mBuilder.setAutoCancel(true);

            // Post-increment then modulo 1000 keeps ids below 1000: counter 1 gives id 1, counter
            // 1000 gives 0, and counter 1001 gives 1 again, which replaces that earlier
            // notification if it is still showing.
            int mNotificationId = notificationCounter++ % 1000;
            mNotifyMgr.notify(mNotificationId, mBuilder.build());
        }
    }
}
