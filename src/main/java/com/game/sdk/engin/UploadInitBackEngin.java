/*
 * Reports an init result back to the server with a blocking call. run posts logId as id to the
 * UPLOAD_INIT_BACK URL through getResultInfo and returns the parsed result, logging the data when
 * the code is 1.
 */
package com.game.sdk.engin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.game.sdk.domain.ResultInfo;
import com.game.sdk.net.constans.ServerConfig;
import com.game.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class UploadInitBackEngin extends BaseEngin<String> {
	
	public Context mContext;
	public int logId;
	public int loginCount=1;
	public UploadInitBackEngin(Context context,int logId) {
		super(context);
		mContext = context;
		this.logId = logId;
	}

	@Override
	public String getUrl() {
		return ServerConfig.UPLOAD_INIT_BACK;
	}
	
	/**
	 * Any exception is swallowed, so a null return means the request failed or threw.
	 */
	public ResultInfo<String> run() {
		ResultInfo<String> resultInfo = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id",logId+"");
			resultInfo = getResultInfo(true, String.class, params);
			if (resultInfo != null&&resultInfo.code==1) {
				Logger.msg("init back回传成功----" + JSON.toJSONString(resultInfo.data));
			}
		} catch (Exception e) {
		}
		return resultInfo;
	}

}
