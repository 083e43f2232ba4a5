/*
 * Converts text to and from Base64 over UTF-8 using Android's Base64 class.
 */
package com.obrevo.guogege.sdk.util.javautil;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {

    /**
     * 文本（UTF-8）编码为 Base64，不换行
     */
    public static String encryptBASE64(String str) {
        try {
            // NO_WRAP keeps the output on one line. A null str throws NullPointerException.
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Base64 解码为文本（UTF-8）
     */
    public static String decryptBASE64(String str) {
        try {
            // Input that is not valid Base64 makes decode throw IllegalArgumentException, which is
            // not caught here.
            return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
