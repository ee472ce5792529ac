package com.lorrivex.proximitysreenoff;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
