/*
 * Entry point a game calls, wrapping the upstream com.game.sdk.FYGameSDK and the server calls in
 * ChannelInfo. initSDK must come first, since it loads the channel ids that every request URL
 * needs and starts the limit query. login and pay each work in two stages. login passes the
 * upstream login result to the server before reporting, and pay creates a server order before
 * opening the upstream payment with that order's data. submitRole throttles role reports using the
 * level, timestamp and limit values kept in SPUtils, and the lifecycle hooks are empty apart from
 * onResume.
 */
package com.zendeno.groupsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.game.sdk.OnSDKInitListener;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentCancelMsg;
import com.game.sdk.domain.PaymentErrorMsg;

public class FYGameSDK {
    /**
     * The object holds no state of its own; all work goes through the static ChannelInfo and the
     * upstream singleton.
     */
    private static FYGameSDK fyGameSDK;

    public FYGameSDK() {
    }

    /**
     * 使用单例对SDK进行调用
     *
     * @return FYGameSDK
     */
    public static FYGameSDK defaultSDK() {
        // Every call takes the class lock, so two threads calling at once still get the same
        // instance.
        synchronized (FYGameSDK.class) {
            if (fyGameSDK == null) {
                fyGameSDK = new FYGameSDK();
            }
        }
        return fyGameSDK;
    }

    /**
     * 初始化 SDK
     *
     * @param activity     上下文
     * @param initCallback 回调监听
     */
    public void initSDK(Activity activity, final FYInitCallback initCallback) {
        Utils.init(activity);
        // Runs synchronously, before the upstream init and before getLimitInfo, which builds its
        // URL from the ids read here.
        ChannelInfo.getChannelInfo(activity);
        // After the init listener, the first Runnable is wired to switchUser and the second to
        // logout on initCallback.
        com.game.sdk.FYGameSDK.defaultSDK().initSDK(activity, new OnSDKInitListener() {

            @Override
            public void initSuccess() {
                initCallback.initSuccess();
                Log.e("TAG", "initSuccess");
            }

            @Override
            public void initFailure() {
                initCallback.initFailure();
                Log.e("TAG", "initFailure");
            }
        }, new Runnable() {

            @Override
            public void run() { // 登录改变时回调
                initCallback.switchUser();
                Log.e("TAG", "switchUser");
            }
        }, new Runnable() {

            @Override
            public void run() { // 登录改变时回调
                initCallback.logout();
                Log.e("TAG", "logout");
            }
        });
        // Sent without waiting for initSuccess. Until a reply stores "limit", submitRole falls
        // back to 1, unless an earlier value is stored.
        ChannelInfo.getLimitInfo();
    }

    /**
     * 登录 SDK
     *
     * @param activity      上下文
     * @param loginCallback 回调监听
     */
    public void login(final Activity activity, final FYLoginCallback loginCallback) {
        Log.e("TAG", "login");
        com.game.sdk.FYGameSDK.defaultSDK().login(activity, false, new OnLoginListener() {

            @Override
            public void loginSuccess(LogincallBack back) {
                // Copies the upstream login result into FYUserInfo. loginCallback hears of success
                // only after ChannelInfo.login gets code "1" from the server.
                FYUserInfo userInfo = new FYUserInfo();
                // logintime is turned into text; for example, 12345 becomes "12345".
                userInfo.setTimestamp(back.logintime + "");
                userInfo.setSign(back.sign);
                userInfo.setUserid(back.userId);
                userInfo.setUsername(back.username);
                // The boolean becomes 1 or 0 for the server.
                userInfo.setIsAuthenticated(back.isAuthenticated ? 1 : 0);
                userInfo.setBirthday(back.birthday);
                ChannelInfo.login(activity, userInfo, loginCallback);
            }


            @Override
            public void loginError(LoginErrorMsg msg) { // 获取 失败
                FYResultInfo<LoginErrorMsg> errorInfo = new FYResultInfo<>();
                // Appending "" turns the upstream code and msg into strings, and a null msg
                // becomes "null".
                errorInfo.setCode(msg.code + "");
                errorInfo.setMsg(msg.msg + "");
                loginCallback.loginFailure(errorInfo);
            }
        });
    }

    /**
     * 支付订单
     *
     * @param activity   上下文
     * @param payInfo    支付的订单信息
     * @param payCallback 回调监听
     */
    public void pay(final Activity activity, FYPayInfo payInfo, final FYPayCallback payCallback) {
        Log.e("TAG", "pay");
        // The inner callback sits between the order request and the caller, so only a created
        // order reaches the upstream payment.
        ChannelInfo.pay(activity, payInfo, new FYPayCallback() {

            @Override
            public void paySuccess(FYResultInfo resultInfo) {
                // ChannelInfo.pay set data to an FYPayInfo parsed from the server's order reply.
                FYPayInfo info = (FYPayInfo) resultInfo.getData();
                // Role, amount, server, product and attach come from the server's order, not from
                // the payInfo the game passed in.
                com.game.sdk.FYGameSDK.defaultSDK().pay(activity, info.getRole(), info.getMoney() + "", info.getServerId(), info.getProductName(), info.getProductDesc(), info.getAttach(), new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo msg) { // 充值成功回调

                        FYResultInfo<Float> resultInfo = new FYResultInfo<>();
                        // Each outcome maps to an FYErrorCode value turned into a string, with the
                        // upstream amount as data.
                        resultInfo.setCode(FYErrorCode.SUCCESS + "");
                        resultInfo.setMsg(msg.msg);
                        resultInfo.setData(msg.money);
                        payCallback.paySuccess(resultInfo);
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg errorMsg) { // 充值失败回调
                        FYResultInfo<Float> resultInfo = new FYResultInfo<>();
                        resultInfo.setCode(FYErrorCode.FAILURE + "");
                        resultInfo.setMsg(errorMsg.msg);
                        resultInfo.setData(errorMsg.money);
                        payCallback.payFailure(resultInfo);
                    }

                    @Override
                    public void paymentCancel(PaymentCancelMsg msg) { // 充值取消回调
                        FYResultInfo<Float> resultInfo = new FYResultInfo<>();
                        resultInfo.setCode(FYErrorCode.CANCEL + "");
                        resultInfo.setMsg(msg.msg);
                        // A cancel carries no amount.
                        payCallback.payCancel(resultInfo);
                    }
                });
            }

            @Override
            public void payFailure(FYResultInfo resultInfo) {
                // Order-stage failures, including non-JSON replies and codes other than "1", pass
                // through unchanged.
                payCallback.payFailure(resultInfo);
            }

            @Override
            public void payCancel(FYResultInfo resultInfo) {
                payCallback.payCancel(resultInfo);
            }
        });
    }

    /**
     * 游戏角色信息提交时使用
     *
     * @param roleInfo 要提交角色信息
     */
    public void submitRole(final RoleInfo roleInfo) {
        // Reports a role at most once per level change, and not before the server's stored limit
        // timestamp. Whether the upstream SDK also hears of it depends on the stored "limit" flag.
        Log.e("TAG", "role: " + roleInfo.toString());
        boolean isSubmit = false;
        try {
            // The last reported role is kept as JSON under cpUid + "roleInfo". The server's limit
            // timestamp is kept under cpUid + "timeStamp", and reads as 0 if none is stored.
            String saveResult = SPUtils.getInstance().getString(roleInfo.getCpUid() + "roleInfo");
            long saveTimeStamp = SPUtils.getInstance().getLong(roleInfo.getCpUid() + "timeStamp", 0l);
            RoleInfo saveRoleInfo = JSON.parseObject(saveResult, RoleInfo.class);
            long currentTime = System.currentTimeMillis() / 1000;
            // Example: with saved level "10", new level "11" and stored timestamp 1000, nothing is
            // sent at second 999. At second 1000 the new role is saved and reported. A role at its
            // saved level is not re-sent.
            if (saveRoleInfo == null || !saveRoleInfo.getRoleLevel().equals(roleInfo.getRoleLevel())) {
                if (0 == saveTimeStamp || currentTime >= saveTimeStamp) {
                    // The role is saved before the request, so a failed request still counts as
                    // reported for this level.
                    SPUtils.getInstance().put(roleInfo.getCpUid() + "roleInfo", JSON.toJSONString(roleInfo));
                    isSubmit = true;
                }
            }
            if (isSubmit) {
                ChannelInfo.submitRole(roleInfo);
            }
        } catch (Exception e) {
            //ignore
        }
        // A limit of 1, which is also the default, forwards to the upstream SDK only when isSubmit
        // is true. A limit of 0 forwards every call, and other values forward nothing. An
        // exception above leaves isSubmit as it was when the exception was thrown.
        int limit = SPUtils.getInstance().getInt("limit", 1);
        if (1 == limit) {
            if (isSubmit) {
                com.game.sdk.FYGameSDK.defaultSDK().setUserRole(roleInfo.getDataType(),
                        roleInfo.getCpUid(), roleInfo.getRoleId(),
                        roleInfo.getRoleName(), roleInfo.getServerID(),
                        roleInfo.getServerID(), roleInfo.getRoleLevel(),
                        roleInfo.getUnion(), null);
            }
        } else if (0 == limit) {
            com.game.sdk.FYGameSDK.defaultSDK().setUserRole(roleInfo.getDataType(),
                    roleInfo.getCpUid(), roleInfo.getRoleId(),
                    roleInfo.getRoleName(), roleInfo.getServerID(),
                    roleInfo.getServerID(), roleInfo.getRoleLevel(),
                    roleInfo.getUnion(), null);
        }
    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */

    public void onCreate(Activity context) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onResume(Activity context) {
        // Runs on every resume, so a button removed with hideFloatButton returns on the next
        // resume.
        showFloatButton();
    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onRestart(Activity context) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onStart(Activity context) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onPause(Activity context) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onStop(Activity context) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onDestroy(Activity context) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onNewIntent(Intent intent, Activity context) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onConfigurationChanged(Configuration newConfig, Activity activity) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Activity的生命周期或其他政策，与各自的方式是一样
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * 游戏注销账号方法
     */
    public void openLogout() {
        com.game.sdk.FYGameSDK.defaultSDK().openLogout();
    }

    /**
     * 游戏切换账号方法
     */
    public void switchUser() {
        com.game.sdk.FYGameSDK.defaultSDK().switchUser();
    }

    /**
     * 游戏退出时调用方法
     */
    public void exitSDK() {
        com.game.sdk.FYGameSDK.defaultSDK().exitSDK();
    }

    /**
     * 展开浮点按钮
     */
    public void showFloatButton() {
        com.game.sdk.FYGameSDK.defaultSDK().createFloatButton();
    }

    /**
     * 隐藏浮点按钮
     */
    public void hideFloatButton() {
        com.game.sdk.FYGameSDK.defaultSDK().removeFloatButton();
    }

    /**
     * 判断是否已实名认证
     *
     * @return true 已实名、false 未实名
     */
    public boolean isRealAuth() {
        return com.game.sdk.FYGameSDK.defaultSDK().isRealAuth();
    }

    /**
     * 获取 SDK 版本号
     *
     * @return 版本号
     */
    public String getVersion() {
        return com.game.sdk.FYGameSDK.defaultSDK().getVersion();
    }
}
