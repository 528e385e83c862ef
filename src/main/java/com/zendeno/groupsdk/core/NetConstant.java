/*
 * Holds the server endpoint URLs, each built once when the class loads from the base URL plus a
 * path.
 */
package com.zendeno.groupsdk.core;

public abstract class NetConstant {
    private static boolean is_debug=false;
    /**
     * 这里是测试地址，
     */
    public static String debug_base_url = "https://debug.example/v1/";


    public static String base_url = "https://api.example/api/v1/";

    /**
     * With is_debug false these use base_url. Later changes to base_url leave them as they are.
     */
    public static String login_url = getBaseUrl() + "login/";
    public static String order_url = getBaseUrl() + "order/";
    public static String order_Update_url = getBaseUrl() + "orderUpdate/";
    public static String submit_role_url = getBaseUrl() + "create_role2/";
    public static String limit_submit_url = getBaseUrl() + "is_limit_agent/";

    public static String getBaseUrl() {
        return (is_debug? debug_base_url:base_url);
    }

}
