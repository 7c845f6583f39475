package com.ziontv.tv;

public final class BuildConfig {
    public static final String TMDB_API_KEY = "";
}
