/*
 * Claims a game gift package for a user without blocking. receiveGamePk puts the gift and user ids
 * into form parameters and calls agetResultInfo. That method posts them to the
 * CONVERT_GAME_PACKAGE URL through the shared OKHttpRequest and parses the body into
 * ResultInfo<ReceiveGamePackageInfo>. Parse failures and network failures both go to the
 * callback's onFailure. getImpl keeps a single shared instance, and getParams turns a ParamsInfo
 * into a string map.
 */
package com.game.sdk.engin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.game.sdk.domain.ReceiveGamePackageInfo;
import com.game.sdk.domain.ResultInfo;
import com.game.sdk.net.constans.ServerConfig;
import com.game.sdk.net.entry.Response;
import com.game.sdk.net.impls.OKHttpRequest;
import com.game.sdk.net.listeners.Callback;
import com.game.sdk.net.listeners.OnHttpResonseListener;
import com.game.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class ReceiveGamePackageEngin extends BaseEngin<ReceiveGamePackageInfo> {
	private static ReceiveGamePackageEngin receiveGamePackageEngin;
	public Context mContext;

	public ReceiveGamePackageEngin(Context context) {
		super(context);
	}

	/**
	 * Returns one shared instance, built with the context of the first call that finds none; the
	 * context passed on later calls is ignored.
	 */
	public static ReceiveGamePackageEngin getImpl(Context context){
		if (receiveGamePackageEngin == null) {
			synchronized (MainModuleEngin.class) {
				receiveGamePackageEngin = new ReceiveGamePackageEngin(context);
			}
		}
		return receiveGamePackageEngin;
	}

	@Override
	public String getUrl() {
		return ServerConfig.CONVERT_GAME_PACKAGE_URL;
	}

	/**
	 * Converts by a JSON round trip: a ParamsInfo whose userId is "7" becomes {"userId":"7"} and
	 * then a map holding userId -> "7".
	 */
	public HashMap<String, String> getParams(ParamsInfo paramsInfo) {
		return JSON.parseObject(JSON.toJSONString(paramsInfo),new TypeReference<HashMap<String,String>>(){});
	}

	public void receiveGamePk(String giftId,String userId, Callback<ReceiveGamePackageInfo> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("gift_id", giftId);
		params.put("user_id", userId);
		agetResultInfo(true,params,callback);
	}

	public void agetResultInfo(boolean isPostParams, Map<String, String> params,
										  final Callback<ReceiveGamePackageInfo> callback){
		// A null map is swapped for an empty one so the post still goes out.
		if (params == null) {
			params = new HashMap<>();
		}
		try {
			//http请求
			OKHttpRequest.getImpl().apost2(getUrl(), params, new OnHttpResonseListener() {
				@Override
				public void onSuccess(Response response) {
					ResultInfo<ReceiveGamePackageInfo> result = null;
					try {
						//结果解析
						result = JSON.parseObject(response.body,new TypeReference<ResultInfo<ReceiveGamePackageInfo>>(){});
					} catch (Exception e) {
						// Puts a readable message in place of the unparseable body before the
						// Response reaches onFailure.
						response.body = "服务器错误，请联系客服";
						e.printStackTrace();
						Logger.msg("agetResultInfo异常->JSON解析错误（服务器返回数据格式不正确）");
					}
					if (callback != null) {
						if (result != null) {
							callback.onSuccess(result);
						} else {
							// Reached when parsing threw or produced no object, so the caller sees
							// a failure, not a null success.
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
			// If starting the request throws, the error is only logged and the callback gets no
			// call.
			Logger.msg("agetResultInfo异常->"+e.getMessage());
		}
	}

	/**
	 * Its public field names become the map keys in getParams.
	 */
	public static class ParamsInfo {
		public String userId;
	}
}
