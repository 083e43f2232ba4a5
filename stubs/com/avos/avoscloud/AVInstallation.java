// Stand-in for LeanCloud's AVInstallation: a local record of this device with a stable random id.
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AVInstallation {

    private static final String PREFS = "avos_installation";
    private static final String KEY_ID = "installationId";

    private static AVInstallation current;

    private final Map<String, Object> values = new HashMap<>();

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /** The id is made once and kept in SharedPreferences (a fresh one per process without a context). */
    public String getInstallationId() {
        Context context = AVOSCloud.applicationContext;
        if (context == null) {
            if (!values.containsKey(KEY_ID)) {
                values.put(KEY_ID, UUID.randomUUID().toString());
            }
            return getString(KEY_ID);
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /** Nothing to upload; the callback is told on the main looper that the save went fine. */
    public void saveInBackground(final SaveCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }
}
