package com.FendaVo.German.Main;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
