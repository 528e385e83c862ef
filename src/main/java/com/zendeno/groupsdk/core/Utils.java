/*
 * Stores only the application context of the Context given to init, so an Activity passed in is
 * never held; getContext returns null until init runs.
 */
package com.zendeno.groupsdk.core;

import android.content.Context;

/**
 * Keeps the application context that SPUtils opens its preferences with.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
