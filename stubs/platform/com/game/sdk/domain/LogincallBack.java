/*
 * Stand-in for the platform SDK (its sign-in and billing service), which is not rebuilt here.
 */
package com.game.sdk.domain;

public class LogincallBack {
    public String userId;
    public String username;
    public String sign;
    public String birthday;
    public long logintime;
    public boolean isAuthenticated;
}
