/*
 * Generic reply envelope parsed from JSON, with data typed per engine.
 */
package com.game.sdk.domain;

/**
 * A platform server reply. Code 1 means success.
 */
public class ResultInfo<T> {
	public int code;
	public String msg;
	public T data;
}
