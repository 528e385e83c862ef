/*
 * Lazily opens one private preferences file for the whole SDK. It exposes typed reads with caller
 * defaults, and writes that apply at once in memory. Utils.init must run before the first
 * getInstance.
 */
package com.zendeno.groupsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file of the SDK's own, opened with the context given to Utils.init.
 */
public class SPUtils {
    private static SPUtils spUtils;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("fy_group_sdk", Context.MODE_PRIVATE);
    }

    /**
     * The first call fixes the context, so a later Utils.init does not reopen the file; a null
     * context from Utils makes the constructor throw NullPointerException.
     */
    public static synchronized SPUtils getInstance() {
        if (spUtils == null) {
            spUtils = new SPUtils(Utils.getContext());
        }
        return spUtils;
    }

    /**
     * Returns "" for a missing key.
     */
    public String getString(String key) {
        // Callers cannot tell a missing key from a stored empty string.
        return sp.getString(key, "");
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
