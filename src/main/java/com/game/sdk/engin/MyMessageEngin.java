/*
 * Fetches a user's paged message list from the server without blocking. getMessageList puts the
 * page, game id and user id into form parameters and hands them to agetResultInfo. That method
 * posts them to the URL from getUrl through the shared OKHttpRequest and parses the body into
 * ResultInfo<MyMessageList>. Parse failures and network failures both reach the caller's
 * onFailure, and getImpl hands out one shared instance.
 */
package com.game.sdk.engin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.game.sdk.domain.MyMessageList;
import com.game.sdk.domain.ResultInfo;
import com.game.sdk.net.constans.ServerConfig;
import com.game.sdk.net.entry.Response;
import com.game.sdk.net.impls.OKHttpRequest;
import com.game.sdk.net.listeners.Callback;
import com.game.sdk.net.listeners.OnHttpResonseListener;
import com.game.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class MyMessageEngin extends BaseEngin<MyMessageList>{
	private static MyMessageEngin myMessageEngin;
	public Context mContext;
	public String userId;

	/**
	 * Returns one shared instance, built with the context of the first call that finds none; the
	 * context passed on later calls is not used.
	 */
	public static MyMessageEngin getImpl(Context context){
		if (myMessageEngin == null) {
			synchronized (MainModuleEngin.class) {
				myMessageEngin = new MyMessageEngin(context);
			}
		}
		return myMessageEngin;
	}

	public MyMessageEngin(Context context) {
		super(context);

	}




	/**
	 * Keeps the context and user id on this instance; getMessageList takes its own userId argument
	 * and does not read this field.
	 */
	public MyMessageEngin(Context context,String userId) {
		super(context);
		mContext = context;
		this.userId =userId;
	}

	@Override
	public String getUrl() {
		return ServerConfig.MY_MESSAGE_LIST_URL;
	}

	public void getMessageList(String userId,int page, String gameId, Callback<MyMessageList> callback) {
		Map<String,String> params = new HashMap<>();
		// The page number goes out as decimal text, so page 2 is sent as "2".
		params.put("page", page+"");
		params.put("g", gameId);
		params.put("user_id", userId);
		agetResultInfo(true,params,callback);
	}

	public void agetResultInfo(boolean isPostParams,Map<String, String> params,final Callback<MyMessageList> callback){
		// A null map is replaced by an empty one so the request is still sent with no parameters.
		if (params == null) {
			params = new HashMap<>();
		}
		try {
			//http请求
			OKHttpRequest.getImpl().apost2(getUrl(), params, new OnHttpResonseListener() {
				@Override
				public void onSuccess(Response response) {
					ResultInfo<MyMessageList> result = null;
					try {
						//结果解析
						result = JSON.parseObject(response.body,new TypeReference<ResultInfo<MyMessageList>>(){});
					} catch (Exception e) {
						// Replaces the unparseable body so the Response handed to onFailure
						// carries a readable message.
						response.body = "服务器错误，请联系客服";
						e.printStackTrace();
						Logger.msg("agetResultInfo异常->JSON解析错误（服务器返回数据格式不正确）");
					}
					if (callback != null) {
						if (result != null) {
							callback.onSuccess(result);
						} else {
							callback.onFailure(response);
						}

					}
				}
				@Override
				public void onFailure(Response response) {
					if (callback != null) {
						callback.onFailure(response);
					}
				}
			}, isPostParams);
		}catch (Exception e) {
			// An exception while starting the request is only logged, and the callback is never
			// called.
			Logger.msg("agetResultInfo异常->"+e.getMessage());
		}
	}
}
