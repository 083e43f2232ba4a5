/*
 * Hands every caller the same Otto Bus, created when the class loads.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import com.squareup.otto.Bus;

/**
 * 全局唯一的事件总线
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
