/*
 * Keeps the Context given at construction and defines no other behavior.
 */
package com.obrevo.guogege.sdk.util.fileutil;

import android.content.Context;

/**
 * 文件操作工具,持有Context
 */
public class FileUtil {

    private Context context;

    public FileUtil(Context context) {
        this.context = context;
    }
}
