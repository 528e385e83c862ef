/*
 * Application subclass whose onCreate adds nothing to the platform's own.
 */
package com.zendeno.groupsdk.core;

import android.app.Application;

public class FYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
