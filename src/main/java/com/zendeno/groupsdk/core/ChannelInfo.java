/*
 * Reads two integer ids from the app's manifest meta-data into static fields and uses them in
 * every server request. Each request URL is an endpoint from NetConstant followed by appId, a
 * slash and agentId, and its form parameters are posted through OkHttpUtil. getChannelInfo must
 * therefore run first, or both ids stay 0. login and pay hand the server's reply to the caller's
 * callback, where a "code" of "1" means success. submitRole and getLimitInfo instead store reply
 * values in SPUtils, and FYGameSDK.submitRole later reads them to decide whether to report a role.
 */
package com.zendeno.groupsdk.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfo {
    /**
     * Both ids are set only by getChannelInfo; until then Java's default 0 gives URLs ending in
     * "0/0".
     */
    private static int agentId;
    private static int appId;

    //获取渠道信息
    public static void getChannelInfo(Activity activity) {
        try {
            ApplicationInfo aInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when a key is absent, so a missing meta-data entry also
            // leaves that id at 0. If the package lookup fails, the catch keeps the previous
            // values.
            agentId = aInfo.metaData.getInt("GROUP_AGENTID");
            appId = aInfo.metaData.getInt("GROUP_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the user fields from the upstream login and parses the reply with fastjson. The caller
     * learns the outcome only through loginCallback, which is called from onFailure, from the
     * catch block or from the UI-thread Runnable.
     */
    protected static void login(final Activity activity, FYUserInfo userInfo, final FYLoginCallback loginCallback) {
        Map<String, String> params = new HashMap<>();
        // For example, appId 12 and agentId 3 give login_url + "12/3".
        String url = NetConstant.login_url + appId + "/" + agentId;
        params.put("user_name", userInfo.getUserid());
        params.put("timestamp", userInfo.getTimestamp());
        params.put("sign", userInfo.getSign());
        // FYGameSDK stores 1 or 0 here, so the parameter is sent as "1" or "0".
        params.put("isAuthenticated", userInfo.getIsAuthenticated() + "");
        params.put("birthday", userInfo.getBirthday());
        OkHttpUtil.getInstance().post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report only the exception message. This path and the catch
                // below call loginFailure on the thread that delivered this callback, not through
                // runOnUiThread.
                FYResultInfo<String> resultInfo = new FYResultInfo<>();
                resultInfo.setMsg(e.getMessage());
                loginCallback.loginFailure(resultInfo);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and can be consumed only once, so the text is
                    // kept in result for both logging and parsing.
                    String result = response.body().string();
                    Log.e("TAG", result);
                    // The anonymous TypeReference keeps the generic type, so data is built as
                    // FYUserInfo rather than as a plain JSON object.
                    final FYResultInfo<FYUserInfo> resultInfo = JSON.parseObject(result, new TypeReference<FYResultInfo<FYUserInfo>>() {
                    });
                    // The success callback and the Toast both run on the UI thread. A reply whose
                    // code is not "1" only shows msg as a Toast, and no callback is called. An empty
                    // reply, or one that is not JSON, goes to loginFailure.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultInfo != null && "1".equals(resultInfo.getCode())) {
                                //请求数据成功
                                loginCallback.loginSuccess(resultInfo.getData());
                            } else if (resultInfo == null) {
                                // This failure carries neither code nor msg.
                                loginCallback.loginFailure(new FYResultInfo<String>());
                            } else {
                                Toast.makeText(activity, resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (IOException | com.alibaba.fastjson.JSONException e) {
                    FYResultInfo<String> resultInfo = new FYResultInfo<>();
                    resultInfo.setMsg(e.getMessage());
                    loginCallback.loginFailure(resultInfo);
                }
            }
        });
    }

    /**
     * Asks the server to create an order from the game's pay fields. A code of "1" leads, via
     * PayResultRunnable on the UI thread, to paySuccess with an FYPayInfo built from the reply's
     * data. Any other code goes straight to payFailure with the server's code and msg, and no
     * Toast is shown, unlike login.
     */
    public static void pay(final Activity activity, FYPayInfo info, final FYPayCallback callback) {
        String url = NetConstant.order_url + appId + "/" + agentId;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(info.getUserId()));
        params.put("attach", info.getAttach());
        params.put("money", String.valueOf(info.getOrderMoney()));
        params.put("server", String.valueOf(info.getServerId()));
        params.put("role", String.valueOf(info.getRole()));
        params.put("ip", info.getIp());
        params.put("title", info.getProductName());
        params.put("sign", info.getSign());
        params.put("level", info.getLevel());
        OkHttpUtil.getInstance().post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FYResultInfo<FYPayInfo> resultInfo = new FYResultInfo<>();
                resultInfo.setMsg(e.getMessage());
                callback.payFailure(resultInfo);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Log.e("TAG", result);
                    // With org.json, a reply that is not JSON, or that lacks code, msg or data,
                    // throws JSONException and ends in payFailure with only a message.
                    final JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("code"))) {
                        final JSONObject resultData = jsonObject.getJSONObject("data");
                        // The whole reply fills code and msg. data is then replaced by a second
                        // parse of the "data" object as FYPayInfo, which FYGameSDK.pay casts back
                        // to FYPayInfo.
                        final FYResultInfo<FYPayInfo> resultInfo = JSON.parseObject(jsonObject.toString(), new TypeReference<FYResultInfo<FYPayInfo>>() {
                        });
                        resultInfo.setData(JSON.parseObject(resultData.toString(),new TypeReference<FYPayInfo>() {
                        }));
                        // resultInfo was parsed from a reply whose code is "1", so
                        // PayResultRunnable takes its paySuccess branch.
                        activity.runOnUiThread(new PayResultRunnable(resultInfo, callback, activity));
                    } else {
                        // This call, like the catch blocks, runs on the thread that delivered the
                        // response, not on the UI thread.
                        FYResultInfo<String> resultInfo = new FYResultInfo<>();
                        resultInfo.setCode(jsonObject.getString("code"));
                        resultInfo.setMsg(jsonObject.getString("msg"));
                        callback.payFailure(resultInfo);
                    }
                } catch (IOException e) {
                    FYResultInfo<String> resultInfo = new FYResultInfo<>();
                    resultInfo.setMsg(e.getMessage());
                    callback.payFailure(resultInfo);
                } catch (JSONException e) {
                    FYResultInfo<String> resultInfo = new FYResultInfo<>();
                    resultInfo.setMsg(e.getMessage());
                    callback.payFailure(resultInfo);
                }
            }
        });
    }

    /**
     * Reports a role change, and nothing is passed back to the caller. On code 1 it saves
     * data.limit_timestamp under the key cpUid + "timeStamp"; the value is in seconds, since
     * FYGameSDK.submitRole compares it with the current time divided by 1000.
     */
    public static void submitRole(final RoleInfo info) {
        String url = NetConstant.submit_role_url + appId + "/" + agentId;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", info.getCpUid());
        params.put("type", String.valueOf(info.getDataType()));
        params.put("role_id", info.getRoleId());
        params.put("role_name", info.getRoleName());
        params.put("server_id", info.getServerID());
        params.put("server_name", info.getServerID());
        params.put("role_level", info.getRoleLevel());
        params.put("union", info.getUnion());
        OkHttpUtil.getInstance().post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt accepts the code as a number or as a numeric string. A missing key or
                    // a non-number throws, and the exception is only printed.
                    if (jsonObject != null && 1 == jsonObject.getInt("code")) {
                        long timeStamp = jsonObject.getJSONObject("data").getLong("limit_timestamp");
                        Log.e("TAG", "timeStamp-->" + timeStamp);
                        try {
                            // For cpUid "u42" the key is "u42timeStamp". FYGameSDK.submitRole
                            // sends no report until the current second reaches this value.
                            SPUtils.getInstance().put(info.getCpUid() + "timeStamp", timeStamp);
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server whether role reporting to the upstream SDK is limited, and stores
     * data.is_limit under "limit". FYGameSDK.submitRole reads it with default 1. A value of 1
     * forwards a role only when it was also reported here, 0 forwards every call, and any other
     * value forwards none.
     */
    public static void getLimitInfo() {
        String url = NetConstant.limit_submit_url + appId + "/" + agentId;
        // Only the ids in the URL identify this request; no form map is passed.
        OkHttpUtil.getInstance().post(url, null, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject != null && 1 == jsonObject.getInt("code")) {
                        int limit = jsonObject.getJSONObject("data").getInt("is_limit");
                        Log.e("TAG", "limit-->" + limit);
                        // A reply without code 1 leaves any earlier stored value in place.
                        SPUtils.getInstance().put("limit", limit);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
}
