package com.zendeno.groupsdk.core;

import android.app.Activity;
import android.widget.Toast;

/**
 * Runs on the UI thread after an order is created. Code "1" calls paySuccess, anything else shows
 * msg as a Toast. A null result is ignored.
 */
class PayResultRunnable implements Runnable {
    private final FYResultInfo resultInfo;
    private final FYPayCallback callback;
    private final Activity activity;

    PayResultRunnable(FYResultInfo resultInfo, FYPayCallback callback, Activity activity) {
        this.resultInfo = resultInfo;
        this.callback = callback;
        this.activity = activity;
    }
    //请求数据成功
    @Override
    public void run() {
        if (resultInfo != null && "1".equals(resultInfo.getCode())) {
            callback.paySuccess(resultInfo);
        } else if (resultInfo != null) {
            Toast.makeText(activity, resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
