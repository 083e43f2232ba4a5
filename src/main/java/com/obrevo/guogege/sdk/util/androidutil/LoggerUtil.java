/*
 * Wraps Android logging so messages are written only when isCcheng returns true, that is, in debug
 * builds per BuildConfig.DEBUG; info also prefixes each message with "my log:".
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.util.Log;

import com.obrevo.guogege.BuildConfig;

/**
 * 适配线上版本和开发版本
 */
public class LoggerUtil {
    public static void info(String tag, String message) {

        if (isCcheng()) {
            Log.i(tag, "my log:" + message);
        }

    }

    public static void dubug(String tag, String message) {

        if (isCcheng()) {
            Log.d(tag, message);
        }

    }

    public static void error(String tag, String message) {

        if (isCcheng()) {
            Log.i(tag, message);
        }

    }

    public static boolean isCcheng() {
        return BuildConfig.DEBUG;
    }
}
