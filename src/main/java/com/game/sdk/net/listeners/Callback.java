/*
 * Listener for a parsed reply, or the Response text on failure.
 */
package com.game.sdk.net.listeners;

import com.game.sdk.domain.ResultInfo;
import com.game.sdk.net.entry.Response;

public interface Callback<T> {
	void onSuccess(ResultInfo<T> resultInfo);

	void onFailure(Response response);
}
