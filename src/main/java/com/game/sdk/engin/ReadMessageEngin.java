/*
 * Marks one user message as read with a blocking call. run posts msgId as user_msg_id to the
 * READ_MESSAGE URL through the base class's getResultInfo and returns the parsed result. When the
 * code is 1 it logs the data and makes sure GoagalInfo.userInfo is not null.
 */
package com.game.sdk.engin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.game.sdk.domain.GoagalInfo;
import com.game.sdk.domain.ResultInfo;
import com.game.sdk.domain.UserInfo;
import com.game.sdk.net.constans.ServerConfig;
import com.game.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 标记已读
 */
public class ReadMessageEngin extends BaseEngin<String> {
	public Context mContext;
	public int msgId;
	public int loginCount=1;
	public ReadMessageEngin(Context context,int msgId) {
		super(context);
		mContext = context;
		this.msgId = msgId;
	}

	@Override
	public String getUrl() {
		return ServerConfig.READ_MESSAGE;
	}
	
	/**
	 * Returns null if the request throws, since the exception is swallowed; callers must check for
	 * null as well as the code.
	 */
	public ResultInfo<String> run() {
		ResultInfo<String> resultInfo = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_msg_id",msgId+"");
			resultInfo = getResultInfo(true, String.class, params);
			if (resultInfo != null&&resultInfo.code==1) {
				Logger.msg("标记消息为已读结果--->" + JSON.toJSONString(resultInfo.data));
				if (GoagalInfo.userInfo == null) {
					GoagalInfo.userInfo = new UserInfo();
				}
			}
		} catch (Exception e) {
		}
		return resultInfo;
	}

}
