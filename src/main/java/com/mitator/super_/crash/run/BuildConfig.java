package com.mitator.super_.crash.run;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
