package com.torvatra.hdlxj.wp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
