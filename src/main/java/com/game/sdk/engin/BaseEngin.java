/*
 * Gives each request engine one blocking call. A subclass supplies only getUrl, and getResultInfo
 * posts the params there through the shared OKHttpRequest. It then turns the JSON reply into a
 * typed ResultInfo, holding the calling thread until the reply arrives.
 */
package com.game.sdk.engin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.game.sdk.domain.ResultInfo;
import com.game.sdk.net.impls.OKHttpRequest;

import java.util.Map;

/**
 * Base of the platform's request engines: each one names its URL, and getResultInfo sends the
 * request and parses the reply.
 */
public abstract class BaseEngin<T> {
	public BaseEngin(Context context) {
	}

	public abstract String getUrl();

	/**
	 * Sends params to getUrl() and waits for the reply, which is parsed as a ResultInfo whose data
	 * is a clazz. Throws on a network error, an HTTP error or a reply that is not JSON.
	 */
	public ResultInfo<T> getResultInfo(boolean isPostParams, Class<T> clazz, Map<String, String> params) throws Exception {
		String body = OKHttpRequest.getImpl().post2(getUrl(), params, isPostParams);
		// Passing clazz fills in T of the captured ResultInfo<T>, so data is parsed as a clazz
		// instead of a generic JSON object.
		return JSON.parseObject(body, new TypeReference<ResultInfo<T>>(clazz) {
		});
	}
}
