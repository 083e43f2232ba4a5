package com.obrevo.guogege;

/** What the Android build would generate; Maven generates none. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
