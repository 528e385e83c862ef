/*
 * Each URL is joined to BASE_URL once, at class load, so a later change to BASE_URL leaves them as
 * they were.
 */
package com.game.sdk.net.constans;

/**
 * The platform server's URLs.
 */
public class ServerConfig {
	public static String BASE_URL = "https://sdk.example/";

	public static String MY_MESSAGE_LIST_URL = BASE_URL + "message/list";
	public static String READ_MESSAGE = BASE_URL + "message/read";
	public static String CONVERT_GAME_PACKAGE_URL = BASE_URL + "gift/receive";
	public static String UPLOAD_INIT_BACK = BASE_URL + "init/back";
}
