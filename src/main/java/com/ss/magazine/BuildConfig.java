package com.ss.magazine;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
