/*
 * Listener for raw reply text, on success or failure alike.
 */
package com.game.sdk.net.listeners;

import com.game.sdk.net.entry.Response;

public interface OnHttpResonseListener {
	void onSuccess(Response response);

	void onFailure(Response response);
}
