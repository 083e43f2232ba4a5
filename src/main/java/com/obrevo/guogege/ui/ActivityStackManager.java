/*
 * Process-wide registry of activities in the order they were added, reached through a lazily
 * created singleton. Activities register on create and deregister on destroy. Lookups search
 * newest first, and the finish methods remove an activity from the list, then finish it unless it
 * is already finishing.
 */
package com.obrevo.guogege.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity栈,BaseActivity在onCreate时加入,在onDestroy时移除
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStackManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * Duplicates are not checked; adding the same activity twice keeps two entries.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 返回该类最近打开的实例,没有时返回null
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Requires an exact class match, so a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 移出栈并关闭
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed here, ahead of its own onDestroy; the later removeActivity call then finds
            // nothing, and List.remove simply returns false.
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭该类的所有实例
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from the list being walked.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭除该类以外的所有Activity
     */
    public void finishAllActivityExcept(Class<?> cls) {
        // Iterates over a copy for the same reason; activities whose class is exactly cls are left
        // running.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 栈中Activity的数量,包括已调用finish但尚未销毁的
     */
    public int activityCount() {
        return activities.size();
    }
}
