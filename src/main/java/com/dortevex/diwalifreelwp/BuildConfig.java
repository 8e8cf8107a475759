package com.dortevex.diwalifreelwp;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
