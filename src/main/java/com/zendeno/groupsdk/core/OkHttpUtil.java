/*
 * Lazily creates one shared instance whose client sends each call as a form POST. The call returns
 * at once, and the outcome goes to the OkHttp Callback on an OkHttp thread.
 */
package com.zendeno.groupsdk.core;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends the group server's requests as form POSTs on one shared OkHttpClient.
 */
public class OkHttpUtil {
    private static OkHttpUtil okHttpUtil;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtil getInstance() {
        if (okHttpUtil == null) {
            okHttpUtil = new OkHttpUtil();
        }
        return okHttpUtil;
    }

    /**
     * Posts params as a form, asynchronously. A null map sends an empty form, and a null value is
     * left out.
     */
    public void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // A connection failure reaches callback.onFailure instead of being thrown here; a URL that
        // cannot be parsed throws here instead.
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(callback);
    }
}
