/*
 * Drives the SDK's whole call order from one Activity. onCreate initializes the SDK, and only
 * initSuccess goes on to login. loginSuccess builds a RoleInfo from the signed-in user id, submits
 * it, and then starts a purchase for the same user. Every outcome is only written to the log under
 * TAG, which RunExample reads back to see what the game received. onResume is forwarded to the SDK
 * each time the Activity resumes.
 */
package com.zendeno.groupsdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zendeno.groupsdk.core.FYGameSDK;
import com.zendeno.groupsdk.core.FYInitCallback;
import com.zendeno.groupsdk.core.FYLoginCallback;
import com.zendeno.groupsdk.core.FYPayCallback;
import com.zendeno.groupsdk.core.FYPayInfo;
import com.zendeno.groupsdk.core.FYResultInfo;
import com.zendeno.groupsdk.core.FYUserInfo;
import com.zendeno.groupsdk.core.RoleInfo;

/**
 * A game's Activity: it inits the SDK, logs in, then sends its role and buys one item.
 */
public class GameActivity extends Activity {
    /**
     * Package-visible so RunExample can pull this Activity's log lines by tag.
     */
    static final String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // login is not called here but from initSuccess, so a failed init never reaches login or
        // pay.
        FYGameSDK.defaultSDK().initSDK(this, new FYInitCallback() {
            @Override
            public void initSuccess() {
                Log.i(TAG, "initSuccess");
                login();
            }

            @Override
            public void initFailure() {
                Log.i(TAG, "initFailure");
            }

            @Override
            public void switchUser() {
                Log.i(TAG, "switchUser");
            }

            @Override
            public void logout() {
                Log.i(TAG, "logout");
            }
        });
    }

    private void login() {
        FYGameSDK.defaultSDK().login(this, new FYLoginCallback() {
            @Override
            public void loginSuccess(FYUserInfo userInfo) {
                // The user id read here becomes both the role's cpUid and, through pay, the
                // order's userId.
                Log.i(TAG, "loginSuccess userid=" + userInfo.getUserid());
                RoleInfo role = new RoleInfo();
                role.setCpUid(userInfo.getUserid());
                role.setRoleId("r1");
                role.setRoleName("Hero");
                role.setServerID("s1");
                role.setRoleLevel("1");
                role.setUnion("none");
                role.setDataType(1);
                // submitRole takes no callback, so pay starts as soon as it returns.
                FYGameSDK.defaultSDK().submitRole(role);
                pay(userInfo);
            }

            @Override
            public void loginFailure(FYResultInfo resultInfo) {
                Log.i(TAG, "loginFailure code=" + resultInfo.getCode() + " msg=" + resultInfo.getMsg());
            }
        });
    }

    private void pay(FYUserInfo userInfo) {
        FYPayInfo item = new FYPayInfo();
        item.setUserId(userInfo.getUserid());
        // Role and server ids repeat the literals given to the role above, so the order refers to
        // that same role.
        item.setRole("r1");
        item.setServerId("s1");
        item.setProductName("60 gems");
        // The amount is a float; FYGameSDKTest expects paySuccess to carry this amount as data,
        // printed as 6.0.
        item.setOrderMoney(6);
        item.setAttach("order-1");
        FYGameSDK.defaultSDK().pay(this, item, new FYPayCallback() {
            @Override
            public void paySuccess(FYResultInfo resultInfo) {
                Log.i(TAG, "paySuccess code=" + resultInfo.getCode() + " money=" + resultInfo.getData());
            }

            @Override
            public void payFailure(FYResultInfo resultInfo) {
                Log.i(TAG, "payFailure code=" + resultInfo.getCode() + " msg=" + resultInfo.getMsg() + " money=" + resultInfo.getData());
            }

            @Override
            public void payCancel(FYResultInfo resultInfo) {
                Log.i(TAG, "payCancel code=" + resultInfo.getCode() + " msg=" + resultInfo.getMsg());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super.onResume; FYGameSDKTest expects it to show the float button again
        // after hideFloatButton.
        FYGameSDK.defaultSDK().onResume(this);
    }
}
