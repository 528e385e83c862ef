/*
 * Stand-in for the platform SDK (its sign-in and billing service), which is not rebuilt here.
 */
package com.game.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg msg);
}
