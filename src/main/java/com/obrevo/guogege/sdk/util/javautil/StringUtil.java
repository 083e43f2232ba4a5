/*
 * Provides string helpers for display text, paths and reflection. getToString walks the class
 * hierarchy much like HttpUtil's parameter builder, but prints every instance field, nulls
 * included, and keeps fields whose names repeat.
 */
package com.obrevo.guogege.sdk.util.javautil;

import com.obrevo.guogege.sdk.domain.BaseDomain;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class StringUtil {

    /**
     * s 不为 null 且不为空字符串时返回 true
     */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * 列出对象（含父类）的字段，供 BaseDomain.toString 使用
     */
    public static String getToString(BaseDomain domain) {
        StringBuilder sb = new StringBuilder(domain.getClass().getSimpleName()).append("{");
        boolean first = true;
        // Fields of the runtime class come before inherited ones, and a name shared with a parent
        // appears twice. For example, id=1 and name=null print as Foo{id=1, name=null}.
        for (Class<?> c = domain.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Object value;
                try {
                    value = f.get(domain);
                } catch (IllegalAccessException e) {
                    // A field that cannot be read prints as ?.
                    value = "?";
                }
                if (!first) sb.append(", ");
                sb.append(f.getName()).append("=").append(value);
                first = false;
            }
        }
        return sb.append("}").toString();
    }

    /**
     * 上传后的相对路径加上上传服务器地址
     */
    public static String getUploadUrl(String path) {
        // The guogege.upload system property, when set, replaces URLUtil.UPLOAD_HOST. It is read
        // on every call.
        return System.getProperty("guogege.upload", URLUtil.UPLOAD_HOST) + path;
    }

    /**
     * 路径中最后一个 / 之后的文件名
     */
    public static String getFileName(String path) {
        if (path == null) return "";
        // Without a slash, lastIndexOf gives -1 and the whole path is returned. A path ending in /
        // gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 字段名对应的 getter 名，如 id → getId
     */
    public static String getMethodGet(String fieldName) {
        // An empty fieldName throws StringIndexOutOfBoundsException. Upper-casing uses the default
        // locale.
        return "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    /**
     * 字段名对应的 setter 名，如 id → setId
     */
    public static String getMethodSet(String fieldName) {
        return "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    /**
     * 价格保留两位小数，如 12.5 → 12.50
     */
    public static String getDecimal(double value) {
        // Rounds half up in the default locale, so some locales print a comma, as in 12,50.
        return String.format("%.2f", value);
    }

    /**
     * 以 ; 连接的图片地址中的第一张；没有时返回空字符串
     */
    public static String getFirstPic(String pics) {
        if (pics == null) return "";
        // Text without ; is returned whole, and text starting with ; gives an empty string.
        return pics.split(";")[0];
    }
}
