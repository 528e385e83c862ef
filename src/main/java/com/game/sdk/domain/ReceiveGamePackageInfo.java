/*
 * Carries the gift code returned as the data of a ResultInfo.
 */
package com.game.sdk.domain;

/**
 * A claimed gift: its code.
 */
public class ReceiveGamePackageInfo {
	public String code;
}
