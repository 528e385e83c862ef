/*
 * The callback passed to initSDK also receives openLogout and switchUser as logout and switchUser.
 */
package com.zendeno.groupsdk.core;

/**
 * The game's listener for initSDK, and for the platform's switch-user and logout.
 */
public interface FYInitCallback {
    void initSuccess();

    void initFailure();

    void switchUser();

    void logout();
}
