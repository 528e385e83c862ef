/*
 * Holds one page as a list of Message; a message's id is what gets sent to mark it read, and
 * isRead then shows the change.
 */
package com.game.sdk.domain;

import java.util.List;

/**
 * One page of a user's messages.
 */
public class MyMessageList {
	public List<Message> list;

	public static class Message {
		/** The user_msg_id that ReadMessageEngin sends. */
		public int id;
		public String title;
		public String content;
		/** 1 once the message is read, else 0. */
		public int isRead;
	}
}
