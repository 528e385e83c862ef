/*
 * Integer pay result codes, handed to the game as text in FYResultInfo's code.
 */
package com.zendeno.groupsdk.core;

/**
 * Result codes of FYGameSDK.pay. SUCCESS is the group server's own success code.
 */
public class FYErrorCode {
    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;
    public static final int CANCEL = -2;
}
