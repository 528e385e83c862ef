/*
 * Stand-in for the platform SDK (its sign-in and billing service), which is not rebuilt here.
 */
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentCancelMsg;
import com.game.sdk.domain.PaymentErrorMsg;

/**
 * Sign-in answers with {@link #account}, the account a person signed in with. Billing answers
 * unpaid unless a test calls {@link #setBillingAnswerForTest}.
 */
public class FYGameSDK {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;

    private static FYGameSDK sdk;

    /** The account a person signed in with, or null when nobody has. */
    public static LogincallBack account;

    private static int billingAnswer = UNPAID;

    private Activity activity;
    private Runnable switchUserListener;
    private Runnable logoutListener;

    public boolean floatButtonShown;
    /** The arguments of the last setUserRole call. */
    public Object[] userRole;

    public static synchronized FYGameSDK defaultSDK() {
        if (sdk == null) {
            sdk = new FYGameSDK();
        }
        return sdk;
    }

    /** Only tests call this: PAID or CANCELLED, or UNPAID again. */
    public static void setBillingAnswerForTest(int answer) {
        billingAnswer = answer;
    }

    public void initSDK(Activity activity, OnSDKInitListener listener, Runnable switchUserListener, Runnable logoutListener) {
        this.activity = activity;
        this.switchUserListener = switchUserListener;
        this.logoutListener = logoutListener;
        listener.initSuccess();
    }

    public void login(Activity activity, boolean isShowQuickLogin, OnLoginListener listener) {
        if (account == null) {
            LoginErrorMsg error = new LoginErrorMsg();
            error.code = -1;
            error.msg = "not signed in";
            listener.loginError(error);
        } else {
            listener.loginSuccess(account);
        }
    }

    public void pay(Activity activity, String roleId, String money, String serverId, String productName,
                    String productDesc, String attach, OnPaymentListener listener) {
        if (billingAnswer == PAID) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.msg = "paid";
            info.money = Float.parseFloat(money);
            listener.paymentSuccess(info);
        } else if (billingAnswer == CANCELLED) {
            PaymentCancelMsg cancel = new PaymentCancelMsg();
            cancel.msg = "cancelled";
            listener.paymentCancel(cancel);
        } else {
            PaymentErrorMsg error = new PaymentErrorMsg();
            error.msg = "unpaid";
            error.money = Float.parseFloat(money);
            listener.paymentError(error);
        }
    }

    public void setUserRole(int dataType, String cpUid, String roleId, String roleName, String serverId,
                            String serverName, String roleLevel, String union, Object extra) {
        userRole = new Object[]{dataType, cpUid, roleId, roleName, serverId, serverName, roleLevel, union, extra};
    }

    public void openLogout() {
        account = null;
        logoutListener.run();
    }

    public void switchUser() {
        account = null;
        switchUserListener.run();
    }

    public void exitSDK() {
        activity.finish();
    }

    public void createFloatButton() {
        floatButtonShown = true;
    }

    public void removeFloatButton() {
        floatButtonShown = false;
    }

    public boolean isRealAuth() {
        return account != null && account.isAuthenticated;
    }

    public String getVersion() {
        return "stand-in 1.0";
    }
}
