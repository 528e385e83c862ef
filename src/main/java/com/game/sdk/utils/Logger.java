/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package com.game.sdk.utils;

import android.util.Log;

public class Logger {
	public static void msg(String msg) {
		Log.d("game-sdk", msg);
	}
}
