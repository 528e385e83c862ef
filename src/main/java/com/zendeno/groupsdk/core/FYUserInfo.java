/*
 * Bean handed to loginSuccess, filled from the platform's signed-in account; it only stores
 * values, with paired getters and setters and no checks.
 */
package com.zendeno.groupsdk.core;

/**
 * The signed-in user that loginSuccess hands to the game.
 */
public class FYUserInfo {
    private String timestamp;
    private String sign;
    /**
     * Read by GameActivity for both the role's cpUid and the order's userId.
     */
    private String userid;
    private String username;
    private String birthday;
    /**
     * An int flag, not a boolean; FYGameSDKTest expects 1 for an account marked authenticated.
     */
    private int isAuthenticated;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(int isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }
}
