/*
 * Stand-in for DingTalk's open API, for runs and tests on this machine: DingTalk is a sign-in
 * service and is not rebuilt here. It answers the four calls DingDingClient makes (gettoken,
 * sns/getuserinfo_bycode, user/getUseridByUnionid, user/get) from the users file, issues access
 * tokens and accepts only those it issued. No dependencies:
 *   java stubs/dingtalk/DingTalkStub.java <port> stubs/dingtalk/users.csv
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class DingTalkStub {

    /** code, unionid, userid, contactType, name, mobile, email, avatar */
    private static List<String[]> users;

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws Exception {
        users = Files.readAllLines(Paths.get(args[1])).stream()
                .filter(l -> !l.isEmpty() && !l.startsWith("#")).map(l -> l.split(",", -1))
                .collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", DingTalkStub::handle);
        server.start();
    }

    private static void handle(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        String answer;
        if (path.equals("/gettoken")) {
            // Any non-empty appkey and appsecret earn a token here, whereas DingTalk's gettoken
            // checks them against a registered app.
            if (empty(q.get("appkey")) || empty(q.get("appsecret"))) {
                answer = error(40089, "invalid appkey or appsecret");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                TOKENS.add(token);
                // Issued tokens stay valid for the process's whole lifetime, and expires_in is
                // only echoed. DingTalk tokens lapse after that many seconds.
                answer = "{\"errcode\":0,\"errmsg\":\"ok\",\"access_token\":\"" + token + "\",\"expires_in\":7200}";
            }
        } else if (path.equals("/sns/getuserinfo_bycode")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\"tmp_auth_code\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
            // Only tmp_auth_code is read from the body. The accessKey, timestamp and signature
            // query parameters that DingTalk requires on this call are ignored.
            String[] u = find(0, m.find() ? m.group(1) : null);
            answer = u == null ? error(40078, "tmp_auth_code not found")
                    : "{\"errcode\":0,\"errmsg\":\"ok\",\"user_info\":{\"nick\":\"" + u[4] + "\",\"unionid\":\"" + u[1] + "\"}}";
        } else if (!TOKENS.contains(q.get("access_token"))) {
            answer = error(40014, "invalid access_token");
        } else if (path.equals("/user/getUseridByUnionid")) {
            String[] u = find(1, q.get("unionid"));
            answer = u == null ? error(60121, "unionid not found")
                    : "{\"errcode\":0,\"errmsg\":\"ok\",\"contactType\":" + u[3] + ",\"userid\":\"" + u[2] + "\"}";
        } else if (path.equals("/user/get")) {
            String[] u = find(2, q.get("userid"));
            answer = u == null ? error(60121, "userid not found")
                    : "{\"errcode\":0,\"errmsg\":\"ok\",\"userid\":\"" + u[2] + "\",\"unionid\":\"" + u[1] + "\",\"name\":\""
                    + u[4] + "\",\"mobile\":\"" + u[5] + "\",\"email\":\"" + u[6] + "\",\"avatar\":\"" + u[7] + "\"}";
        } else {
            answer = error(404, "unknown api " + path);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String[] find(int column, String value) {
        return users.stream().filter(u -> u[column].equals(value)).findFirst().orElse(null);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String error(int code, String message) {
        return "{\"errcode\":" + code + ",\"errmsg\":\"" + message + "\"}";
    }
}
