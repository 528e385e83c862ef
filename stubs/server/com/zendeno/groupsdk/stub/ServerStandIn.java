/*
 * Stand-in for the group server (NetConstant's URLs) and the platform server (ServerConfig's
 * URLs), which cannot be had here: one small HTTP server on 127.0.0.1 whose replies are computed
 * from each request.
 */
package com.zendeno.groupsdk.stub;

import com.alibaba.fastjson.JSONObject;
import com.game.sdk.net.constans.ServerConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zendeno.groupsdk.core.NetConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerStandIn {
    private static final int PAGE_SIZE = 10;
    /** Seconds from a role's creation to the limit_timestamp that create_role2 answers. */
    private static final long ROLE_INTERVAL = 3600;
    private static ServerStandIn started;

    /** Each create_role2 request: its path, then its params. */
    public final List<String> roleRequests = new CopyOnWriteArrayList<>();
    /** The ids that init back recorded. */
    public final List<String> initBacks = new CopyOnWriteArrayList<>();
    /** When set, every reply is this text instead of JSON, as from a broken server. */
    public volatile String rawReply;

    private final Map<String, Integer> limits = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> messages = new ConcurrentHashMap<>();
    private int lastMessageId;

    /** Starts the server once, on a free port, and points NetConstant and ServerConfig at it. */
    public static synchronized ServerStandIn start() throws IOException {
        if (started == null) {
            started = new ServerStandIn();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", started::handle);
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            NetConstant.login_url = base + "login/";
            NetConstant.order_url = base + "order/";
            NetConstant.order_Update_url = base + "orderUpdate/";
            NetConstant.submit_role_url = base + "create_role2/";
            NetConstant.limit_submit_url = base + "is_limit_agent/";
            ServerConfig.MY_MESSAGE_LIST_URL = base + "message/list";
            ServerConfig.READ_MESSAGE = base + "message/read";
            ServerConfig.CONVERT_GAME_PACKAGE_URL = base + "gift/receive";
            ServerConfig.UPLOAD_INIT_BACK = base + "init/back";
        }
        return started;
    }

    /** is_limit that is_limit_agent answers for appId/agentId; 1 until this is called. */
    public void setLimit(int appId, int agentId, int isLimit) {
        limits.put(appId + "/" + agentId, isLimit);
    }

    /** Adds an unread message for userId and returns its user_msg_id. */
    public synchronized int addMessage(String userId, String title, String content) {
        JSONObject message = new JSONObject();
        message.put("id", ++lastMessageId);
        message.put("title", title);
        message.put("content", content);
        message.put("isRead", 0);
        messages.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(message);
        return lastMessageId;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(read(exchange.getRequestBody())));
        JSONObject reply;
        try {
            reply = reply(path, params);
        } catch (IllegalArgumentException e) {
            reply = new JSONObject();
            reply.put("code", isGroup(path[0]) ? "0" : 0);
            reply.put("msg", e.getMessage());
        }
        byte[] body = (rawReply != null ? rawReply : reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean isGroup(String endpoint) {
        return !endpoint.equals("message") && !endpoint.equals("gift") && !endpoint.equals("init");
    }

    private JSONObject reply(String[] path, Map<String, String> params) {
        JSONObject data = new JSONObject();
        String endpoint = path[0] + (isGroup(path[0]) ? "" : "/" + path[1]);
        if (isGroup(path[0]) && path.length != 3) {
            throw new IllegalArgumentException("appId/agentId missing");
        }
        switch (endpoint) {
            case "login":
                data.put("userid", require(params, "user_name"));
                data.put("username", params.get("user_name"));
                data.put("timestamp", require(params, "timestamp"));
                data.put("sign", require(params, "sign"));
                data.put("birthday", params.get("birthday"));
                data.put("isAuthenticated", params.get("isAuthenticated"));
                break;
            case "order":
                float money = Float.parseFloat(require(params, "money"));
                if (money <= 0) {
                    throw new IllegalArgumentException("money must be more than 0");
                }
                data.put("userId", require(params, "user_id"));
                data.put("role", params.get("role"));
                data.put("money", money);
                data.put("serverId", params.get("server"));
                data.put("productName", params.get("title"));
                data.put("productDesc", params.get("title"));
                data.put("attach", params.get("attach"));
                break;
            case "create_role2":
                require(params, "user_id");
                roleRequests.add(String.join("/", path) + " " + params);
                data.put("limit_timestamp", System.currentTimeMillis() / 1000 + ROLE_INTERVAL);
                break;
            case "is_limit_agent":
                data.put("is_limit", limits.getOrDefault(path[1] + "/" + path[2], 1));
                break;
            case "message/list":
                List<JSONObject> all = messages.getOrDefault(require(params, "user_id"), new ArrayList<>());
                int from = Math.max(0, (Integer.parseInt(require(params, "page")) - 1) * PAGE_SIZE);
                data.put("list", all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
                break;
            case "message/read":
                String id = require(params, "user_msg_id");
                JSONObject found = messages.values().stream().flatMap(List::stream)
                        .filter(m -> id.equals(m.getString("id"))).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no message " + id));
                found.put("isRead", 1);
                return ok(1, id);
            case "gift/receive":
                data.put("code", "GIFT-" + require(params, "gift_id") + "-" + require(params, "user_id"));
                break;
            case "init/back":
                initBacks.add(require(params, "id"));
                return ok(1, params.get("id"));
            default:
                throw new IllegalArgumentException("no endpoint " + endpoint);
        }
        return ok(isGroup(path[0]) ? "1" : 1, data);
    }

    private static JSONObject ok(Object code, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", "ok");
        reply.put("data", data);
        return reply;
    }

    private static String require(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " missing");
        }
        return value;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
