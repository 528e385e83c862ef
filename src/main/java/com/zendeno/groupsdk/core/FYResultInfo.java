/*
 * A generic holder whose code is text, not a number, so FYErrorCode values arrive as strings like
 * "-1". FYGameSDKTest expects a null code when login cannot reach the server or parse its reply.
 */
package com.zendeno.groupsdk.core;

/**
 * A group server reply, or a result handed to the game: code, msg and data.
 */
public class FYResultInfo<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
