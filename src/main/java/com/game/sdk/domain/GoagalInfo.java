/*
 * Holds one UserInfo in a static field, shared across the process.
 */
package com.game.sdk.domain;

public class GoagalInfo {
	public static UserInfo userInfo;
}
