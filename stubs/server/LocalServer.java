/*
 * A localhost HTTP server on the JDK's built-in server answers JSON POSTs by path with replies
 * built locally, and answers everything else with 404 unless it names a stored image. Text and
 * pictures come from the request's own words: a Random seeded by their hash picks the sentence
 * patterns, colours and circles. Pictures are kept in memory and served back under /image/. start
 * must run first, because it sets the base URL that image links are built from.
 */
package server;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend and the push API (no registry serves them): AI text and image made
 * from the request, pay (answers unpaid), the Douyin and WeChat sign-in exchanges, and /v3/push delivered
 * in-process through the JPush stand-in. JVM only (JDK HTTP server).
 */
public class LocalServer {
    private static final String[] PATTERNS = {
            "说起%1$s，许多人会想到%2$s。",
            "%1$s藏在日常的细节里，值得慢慢体会。",
            "把%1$s和%2$s放在一起看，能发现不少相通之处。",
            "关于%1$s，最好的办法是亲自去试一试。",
            "%1$s带来的改变，往往比想象中更大。",
            "有人说%1$s离不开%2$s，这话有几分道理。"
    };
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static final AtomicLong MSG_IDS = new AtomicLong(System.currentTimeMillis());
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;

    /** Starts the server on the port (0 = any free port); returns its base URL "http://localhost:PORT/". */
    public static synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", LocalServer::handle);
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/image/") && IMAGES.containsKey(path.substring(7))) {
            send(exchange, 200, "image/png", IMAGES.get(path.substring(7)));
            return;
        }
        JsonObject body = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        switch (path) {
            case "/baidu/wxyy/text":
                reply(exchange, 200, result(aiText(body)));
                break;
            case "/tengxun/textToImage":
                reply(exchange, 200, result(aiImage(body)));
                break;
            case "/tengxun/pay":
                JsonObject pay = new JsonObject();
                pay.addProperty("paid", false);
                JsonObject unpaid = result(pay);
                unpaid.addProperty("message", "unpaid");
                reply(exchange, 200, unpaid);
                break;
            case "/dyLoginAuthToken":
                reply(exchange, 200, signInToken(body, "抖音用户"));
                break;
            case "/wxLoginAuthToken":
                reply(exchange, 200, signInToken(body, "微信用户"));
                break;
            // Any caller is accepted here, with no credentials checked, unlike the JPush push API,
            // which rejects a request that lacks HTTP Basic authentication with the app key and
            // master secret. Delivery happens in this process through JPushInterface.deliver, not
            // over the network.
            case "/v3/push":
                push(exchange, body);
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Text from the keywords in "text" (or "prom"), about resultWordsNum characters long (150 if unset). */
    private static JsonObject aiText(JsonObject body) {
        String keywords = string(body, "text", string(body, "prom", "")).trim();
        String[] words = keywords.split("[\\s,，、;；。.!！?？]+");
        int length = body.has("resultWordsNum") && body.get("resultWordsNum").getAsInt() > 0
                ? body.get("resultWordsNum").getAsInt() : 150;
        Random random = new Random(keywords.hashCode());
        StringBuilder text = new StringBuilder();
        for (int i = 0; text.codePointCount(0, text.length()) < length; i++) {
            String first = words[i % words.length];
            String second = words[(i + 1 + random.nextInt(Math.max(1, words.length - 1))) % words.length];
            text.append(String.format(PATTERNS[random.nextInt(PATTERNS.length)], first, second));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("prompt", string(body, "prompt", "user"));
        bean.addProperty("text", text.toString());
        bean.addProperty("resultWordsNum", text.codePointCount(0, text.length()));
        return bean;
    }

    /** A picture drawn from the prompt and style at the requested "W:H" size; the reply's text is its URL. */
    private static JsonObject aiImage(JsonObject body) throws IOException {
        String prompt = string(body, "prom", "");
        String style = body.has("styl") ? body.get("styl").toString() : "";
        String[] size = string(body, "resolu", "768:768").split(":");
        String url = image(prompt + "|" + style, Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()),
                UUID.randomUUID().toString().replace("-", ""));
        JsonObject bean = new JsonObject();
        bean.addProperty("prom", prompt);
        bean.add("styl", body.has("styl") ? body.get("styl") : new JsonArray());
        bean.addProperty("resolu", string(body, "resolu", "768:768"));
        bean.addProperty("text", url);
        return bean;
    }

    /** Auth code "<user>.<nonce>" (from the Douyin or WeChat stand-in) → that user's profile and tokens. */
    private static JsonObject signInToken(JsonObject body, String nicknamePrefix) throws IOException {
        String code = string(body, "code", "");
        JsonObject reply = new JsonObject();
        int dot = code.indexOf('.');
        if (dot <= 0) {
            reply.addProperty("code", 400);
            reply.addProperty("message", "invalid code");
            return reply;
        }
        String openId = code.substring(0, dot);
        JsonObject data = new JsonObject();
        data.addProperty("open_id", openId);
        data.addProperty("nickname", nicknamePrefix + openId.substring(0, Math.min(6, openId.length())));
        data.addProperty("avatar", image(openId, 96, 96, openId));
        data.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("expires_in", 30 * 24 * 3600);
        reply.addProperty("code", 200);
        reply.add("data", data);
        reply.addProperty("message", "ok");
        return reply;
    }

    /** Hands the message to each addressed install through the JPush stand-in. */
    private static void push(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject message = body.getAsJsonObject("message");
        boolean delivered = false;
        for (JsonElement id : body.getAsJsonObject("audience").getAsJsonArray("registration_id")) {
            CustomMessage custom = new CustomMessage();
            custom.message = string(message, "msg_content", null);
            custom.title = string(message, "title", null);
            custom.extra = message.has("extras") ? message.get("extras").toString() : null;
            delivered |= JPushInterface.deliver(id.getAsString(), custom);
        }
        JsonObject reply = new JsonObject();
        if (!delivered) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 1011);
            error.addProperty("message", "cannot find user by this audience");
            reply.add("error", error);
            reply(exchange, 400, reply);
            return;
        }
        reply.addProperty("sendno", "0");
        reply.addProperty("msg_id", String.valueOf(MSG_IDS.incrementAndGet()));
        reply(exchange, 200, reply);
    }

    /** Draws a gradient with circles seeded by the text, keeps it as /image/<id>.png and returns its URL. */
    private static String image(String seed, int width, int height, String id) throws IOException {
        Random random = new Random(seed.hashCode());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(random.nextInt(0x1000000)),
                width, height, new Color(random.nextInt(0x1000000))));
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < 12; i++) {
            int r = 8 + random.nextInt(Math.max(1, Math.min(width, height) / 3));
            g.setColor(new Color(random.nextInt(0x1000000) | 0x80000000, true));
            g.fillOval(random.nextInt(width) - r / 2, random.nextInt(height) - r / 2, r, r);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        IMAGES.put(id + ".png", png.toByteArray());
        return baseUrl + "image/" + id + ".png";
    }

    private static JsonObject result(JsonObject value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("result", value);
        return reply;
    }

    private static String string(JsonObject json, String key, String fallback) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : fallback;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
