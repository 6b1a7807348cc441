package com.calredex.dinner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
