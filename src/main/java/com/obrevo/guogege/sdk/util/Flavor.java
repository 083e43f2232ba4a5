/*
 * Holds the daily flavor name; isDaily compares it with another fixed string.
 */
package com.obrevo.guogege.sdk.util;

public class Flavor {

	public static final String DAILY = "daily";

    public static boolean isDaily() {
        return DAILY.equals("tencent");
    }
}
