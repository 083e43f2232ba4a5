/*
 * Swaps the fragment shown in a container, choosing enter and exit animations by direction. A move
 * left slides in from the left and out to the right, and a move right does the reverse.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obrevo.guogege.R;

/**
 * 在容器中切换Fragment,带左右滑动动画
 */
public class FragmentUtil {

    /**
     * 返回上一步:新Fragment从左侧进入
     */
    public static void moveToLeftFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        replace(activity, containerId, fragment, R.anim.fragment_util_in_left, R.anim.fragment_util_out_right);
    }

    /**
     * 进入下一步:新Fragment从右侧进入
     */
    public static void moveToRightFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        replace(activity, containerId, fragment, R.anim.fragment_util_in_right, R.anim.fragment_util_out_left);
    }

    private static void replace(FragmentActivity activity, int containerId, Fragment fragment,
                                int enter, int exit) {
        // The replace is not added to the back stack, so Back does not undo it.
        // commitAllowingStateLoss lets it run after the activity state has been saved, but that
        // change can be lost on restore.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit)
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }
}
