// Replacement for the merchant's backend, which cannot be had.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the merchant's backend, which cannot be had: a small HTTP server on this
 * machine's loopback address, answering the app's APIHelper calls (POST /api/<call>, JSON body of
 * parameters; answer {success, message, result}) from an in-memory store loaded from a data file
 * (stubs/backend/data.json). It keeps and checks the codes it "sends" (printing them), creates the
 * users that bind a phone, checks and changes passwords, binds meters, and answers each query from
 * the store, filtered by the request's values.
 *
 * Run: java backend.GasServer [dataFile] [port]   (port 0 picks a free one; the port is printed)
 */
public class GasServer {

    private final JsonObject store;
    private final Map<String, String> authCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final HttpServer server;

    public GasServer(String dataFile, int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The last code sent to that phone and not used yet.
     */
    public String getAuthCode(String phone) {
        return authCodes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject reply = new JsonObject();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject params = JsonParser.parseReader(reader).getAsJsonObject();
            synchronized (store) {
                reply.add("result", call(call, params));
            }
            reply.addProperty("success", true);
        } catch (ApiException e) {
            reply.addProperty("success", false);
            reply.addProperty("message", e.getMessage());
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonElement call(String call, JsonObject params) {
        switch (call) {
            case "sendAuthCode": {
                String phone = param(params, "phone");
                if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                    throw new ApiException("手机号格式不正确");
                }
                if ("1".equals(param(params, "checkFlag")) && find("users", "phone", phone) == null) {
                    throw new ApiException("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                authCodes.put(phone, code);
                System.out.println("验证码 " + phone + ": " + code);
                return new JsonPrimitive("验证码已发送");
            }
            case "loginByCode": {
                checkAuthCode(params);
                return login(user("phone", param(params, "phone"), "该手机号未注册"));
            }
            case "loginByPwd": {
                String account = param(params, "account");
                JsonObject user = find("users", "accountNo", account);
                if (user == null) {
                    user = user("phone", account, "账号不存在");
                }
                if (!user.get("password").getAsString().equals(param(params, "password"))) {
                    throw new ApiException("密码错误");
                }
                return login(user);
            }
            case "bindMobile": {
                checkAuthCode(params);
                String phone = param(params, "phone");
                JsonObject user = find("users", "phone", phone);
                if (user == null) {
                    JsonArray users = store.getAsJsonArray("users");
                    user = new JsonObject();
                    user.addProperty("userId", String.format("U%04d", users.size() + 1));
                    user.addProperty("accountNo", String.format("A%04d", users.size() + 1));
                    user.addProperty("name", param(params, "nickname"));
                    user.addProperty("phone", phone);
                    user.addProperty("password", "");
                    user.add("meters", new JsonArray());
                    users.add(user);
                }
                user.addProperty(param(params, "loginType") + "Openid", param(params, "openid"));
                return login(user);
            }
            case "changePwd": {
                user("userId", param(params, "userId"), "用户不存在").addProperty("password", param(params, "password"));
                return new JsonPrimitive("密码已修改");
            }
            case "getUserInfo": {
                JsonObject user = user("userId", param(params, "userId"), "用户不存在");
                JsonObject info = user.deepCopy();
                info.remove("password");
                JsonArray meters = new JsonArray();
                for (JsonElement archivesCode : user.getAsJsonArray("meters")) {
                    meters.add(find("meters", "archivesCode", archivesCode.getAsString()));
                }
                info.add("meterInfo", meters);
                return info;
            }
            case "queryMctProductConfig": {
                JsonObject resp = new JsonObject();
                resp.add("data", filter("productConfigs", "merchantCode", param(params, "merchantCode")));
                return resp;
            }
            case "getMctICConfig":
                return filter("cardConfigs", "merchantCode", param(params, "merchantCode"));
            case "getMecMeterInfo": {
                // a card read sends the card number as accountNo and the card's data as cardNo
                String key = param(params, "cardNo") == null ? "accountNo" : "cardNo";
                List<String> types = Arrays.asList(param(params, "gasmeterTypes").split(","));
                JsonArray meters = new JsonArray();
                for (JsonElement meter : filter("meters", "merchantCode", param(params, "merchantCode"),
                        "status", param(params, "status"), key, param(params, "accountNo"))) {
                    if (types.contains(meter.getAsJsonObject().get("gasmeterType").getAsString())) {
                        meters.add(meter);
                    }
                }
                return meters;
            }
            case "getIotMeterInfo":
                return filter("meters", "merchantCode", param(params, "merchantCode"), "iotNo", param(params, "iotNo"));
            case "bindMeter": {
                JsonArray meters = user("userId", param(params, "userId"), "用户不存在").getAsJsonArray("meters");
                String archivesCode = param(params, "archivesCode");
                if (find("meters", "archivesCode", archivesCode) == null) {
                    throw new ApiException("表具不存在");
                }
                if (meters.contains(new JsonPrimitive(archivesCode))) {
                    throw new ApiException("该表具已绑定");
                }
                meters.add(archivesCode);
                return new JsonPrimitive("绑定成功");
            }
            case "eslinkBillQuery": {
                JsonObject resp = new JsonObject();
                resp.add("feeRecordList", filter("bills", "userNo", param(params, "userNo"), "month", param(params, "month")));
                return resp;
            }
            case "getOrderDetail": {
                JsonArray orders = filter("orders", "transId", param(params, "transId"), "busiCode", param(params, "busiCode"));
                if (orders.size() == 0) {
                    throw new ApiException("订单不存在");
                }
                return orders.get(0);
            }
            default:
                throw new ApiException("未知接口：" + call);
        }
    }

    private static String param(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value == null || value instanceof JsonNull ? null : value.getAsString();
    }

    /**
     * The codes are used once.
     */
    private void checkAuthCode(JsonObject params) {
        String phone = param(params, "phone");
        String code = param(params, "authCode");
        if (code == null || !code.equals(authCodes.get(phone))) {
            throw new ApiException("验证码错误");
        }
        authCodes.remove(phone);
    }

    private static JsonObject login(JsonObject user) {
        JsonObject resp = new JsonObject();
        resp.add("accountNo", user.get("accountNo"));
        resp.add("userId", user.get("userId"));
        return resp;
    }

    private JsonObject user(String field, String value, String notFound) {
        JsonObject user = find("users", field, value);
        if (user == null) {
            throw new ApiException(notFound);
        }
        return user;
    }

    private JsonObject find(String table, String field, String value) {
        JsonArray rows = filter(table, field, value);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    /**
     * The rows of the table whose fields equal the given values (field, value, field, value, ...).
     */
    private JsonArray filter(String table, String... fieldValues) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : store.getAsJsonArray(table)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement value = row.getAsJsonObject().get(fieldValues[i]);
                match &= value != null && value.getAsString().equals(fieldValues[i + 1]);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    static class ApiException extends RuntimeException {
        ApiException(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws IOException {
        GasServer server = new GasServer(args.length > 0 ? args[0] : "stubs/backend/data.json",
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("GasServer listening on http://localhost:" + server.getPort() + "/api/");
    }
}
