package com.garnetia.crazydoctorearsgames;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
