/*
 * Reads and writes booleans and ints in one private SharedPreferences file, which store() opens
 * again on every call. getFlag and setFlag forward to getBoolean and putBoolean, so both names
 * reach the same key.
 */
package com.talridex.restorePhoto2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and counters kept in the app's one preferences store; CounterPrefs reads and writes the
 * same store, so a value set through either helper is seen through the other.
 */
public class FlagPrefs {
    static SharedPreferences store(Context context) {
        // Every helper goes through this single file name, and that shared name is what lets a
        // CounterPrefs value be read through FlagPrefs.
        return context.getSharedPreferences("RestorePhotoPrefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return store(context).getBoolean(key, defaultValue);
    }

    public static boolean getFlag(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() finishes the disk write in the background, but a read that follows in this
        // process already sees the new value.
        store(context).edit().putBoolean(key, value).apply();
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return store(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        store(context).edit().putInt(key, value).apply();
    }
}
