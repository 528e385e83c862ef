/*
 * Stand-in for the platform SDK (its sign-in and billing service), which is not rebuilt here.
 */
package com.game.sdk.domain;

public class LoginErrorMsg {
    public int code;
    public String msg;
}
