/*
 * FYGameSDKTest expects a server refusal to reach payFailure with the server's own code, such as
 * 0.
 */
package com.zendeno.groupsdk.core;

/**
 * The game's listener for FYGameSDK.pay. The code of each result is an FYErrorCode value or the
 * server's own code.
 */
public interface FYPayCallback {
    void paySuccess(FYResultInfo resultInfo);

    void payFailure(FYResultInfo resultInfo);

    void payCancel(FYResultInfo resultInfo);
}
