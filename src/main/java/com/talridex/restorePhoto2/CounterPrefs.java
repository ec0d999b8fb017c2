/*
 * Key-first wrappers over FlagPrefs: each call forwards to the matching FlagPrefs method with its
 * arguments reordered, so both classes read and write one store. Booleans read here always default
 * to false, while ints take the caller's default.
 */
package com.talridex.restorePhoto2;

import android.content.Context;

/**
 * Key-first preference helpers; they keep their values in FlagPrefs' store, and a flag that was
 * never set reads false.
 */
public class CounterPrefs {
    public static boolean getBoolean(String key, Context context) {
        return FlagPrefs.getBoolean(context, key, false);
    }

    public static void putValue(String key, boolean value, Context context) {
        FlagPrefs.putBoolean(context, key, value);
    }

    /**
     * Returns the same value as getBoolean, so an unset key also reads false here.
     */
    public static boolean getFlag(String key, Context context) {
        return getBoolean(key, context);
    }

    public static void setFlag(String key, boolean value, Context context) {
        putValue(key, value, context);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return FlagPrefs.getInt(context, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        FlagPrefs.putInt(context, key, value);
    }
}
