package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the content server (the real one can't be had). It serves the rows of a seed file
 * (standin/seed.json, or the path given), category id to rows, on this machine's loopback:
 * GET /api/video/list with category_id, page_index (from 1), page_size answers one page as
 * {"code":"0","msg":..,"total":N,"rows":[..]}; PUT /api/collect/update with type (0 add, 1 remove),
 * video_id and the "token" header keeps each token's collected ids.
 * Run by itself: java standin.ContentServer [port, default 8080] [seed file].
 */
public class ContentServer {
    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, Set<String>> collects = new HashMap<>();

    public ContentServer(int port, String seedFile) throws IOException {
        try (Reader reader = seedFile != null ? Files.newBufferedReader(Paths.get(seedFile))
                : new InputStreamReader(ContentServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/video/list", this::list);
        server.createContext("/api/collect/update", this::collect);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("content server at " + server.url());
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String category = query.get("category_id");
        if (category == null || category.isEmpty()) {
            send(exchange, answer("1", "category_id is required"));
            return;
        }
        int index = Math.max(1, number(query.get("page_index"), 1));
        int size = Math.max(1, number(query.get("page_size"), 10));
        JsonArray all = seed.has(category) ? seed.getAsJsonArray(category) : new JsonArray();
        JsonArray rows = new JsonArray();
        for (long i = (long) (index - 1) * size; i < Math.min((long) index * size, all.size()); i++) {
            rows.add(all.get((int) i));
        }
        JsonObject answer = answer("0", "ok");
        answer.addProperty("total", all.size());
        answer.add("rows", rows);
        send(exchange, answer);
    }

    private void collect(HttpExchange exchange) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        Map<String, String> query = query(exchange);
        String token = exchange.getRequestHeaders().getFirst("token");
        String video = query.get("video_id");
        if (token == null || token.isEmpty()) {
            send(exchange, answer("1", "token is required"));
        } else if (!known(video)) {
            send(exchange, answer("2", "no such video"));
        } else {
            Set<String> ids = collects.computeIfAbsent(token, t -> new HashSet<>());
            boolean remove = "1".equals(query.get("type"));
            if (remove) {
                ids.remove(video);
            } else {
                ids.add(video);
            }
            send(exchange, answer("0", remove ? "removed" : "added"));
        }
    }

    private boolean known(String video) {
        for (Map.Entry<String, JsonElement> category : seed.entrySet()) {
            for (JsonElement row : category.getValue().getAsJsonArray()) {
                if (row.getAsJsonObject().get("id").getAsString().equals(video)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject answer(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
