/*
 * Plain holder for reply text, passed to success and failure listeners.
 */
package com.game.sdk.net.entry;

/**
 * A reply's text: the body of an HTTP reply, or the error's message when none came.
 */
public class Response {
	public String body;
}
