/*
 * Stand-in for the platform SDK (its sign-in and billing service), which is not rebuilt here.
 */
package com.game.sdk;

public interface OnSDKInitListener {
    void initSuccess();

    void initFailure();
}
