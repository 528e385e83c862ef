/*
 * Receives login's result; FYGameSDKTest expects neither call when the sign is missing.
 */
package com.zendeno.groupsdk.core;

/**
 * The game's listener for FYGameSDK.login.
 */
public interface FYLoginCallback {
    void loginSuccess(FYUserInfo userInfo);

    void loginFailure(FYResultInfo resultInfo);
}
