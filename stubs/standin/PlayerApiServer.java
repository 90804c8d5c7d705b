package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the streaming server's player_api.php, which can't be had here. It answers
 * GET /player_api.php?username=&password=[&action=...] from a JSON catalogue (stubs/standin/catalogue.json):
 * the login reply, get_vod_categories, get_vod_streams, get_vod_info&vod_id=, get_series_categories,
 * get_series and get_series_info&series_id=. Every answer is computed from the catalogue and the
 * query; wrong credentials get user_info.auth 0. "{base}" in catalogue values becomes this server's
 * own address. Anything else is answered 404.
 */
public class PlayerApiServer {
    private final HttpServer server;
    private final JsonObject catalogue;

    public PlayerApiServer(File catalogueFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8);
        catalogue = new JsonParser().parse(text).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app's login: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement reply = null;
        if (exchange.getRequestURI().getPath().endsWith("/player_api.php")) {
            reply = answer(query(exchange.getRequestURI().getRawQuery()), url());
        }
        byte[] body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // A length of -1 tells HttpServer that no body follows, which is what the empty 404 reply
        // sends; a 200 always carries a non-empty JSON body.
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(Map<String, String> q, String base) {
        JsonObject user = findUser(q.get("username"), q.get("password"));
        if (user == null) {
            JsonObject info = new JsonObject();
            info.addProperty("auth", 0);
            JsonObject refused = new JsonObject();
            refused.add("user_info", info);
            return refused;
        }
        String action = q.get("action");
        if (action == null) {
            return login(user, base);
        }
        switch (action) {
            case "get_vod_categories":
                return withBase(catalogue.get("vod_categories"), base);
            case "get_series_categories":
                return withBase(catalogue.get("series_categories"), base);
            case "get_vod_streams":
                return listWithout(catalogue.getAsJsonArray("vod_streams"), "info", base);
            case "get_series":
                return listWithout(catalogue.getAsJsonArray("series"), "episodes", base);
            case "get_vod_info":
                return vodInfo(q.get("vod_id"), base);
            case "get_series_info":
                return seriesInfo(q.get("series_id"), base);
            default:
                return new JsonArray();
        }
    }

    private JsonObject findUser(String username, String password) {
        for (JsonElement e : catalogue.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(username) && u.get("password").getAsString().equals(password)) {
                return u;
            }
        }
        return null;
    }

    /** user_info from the catalogue's user, status from its expiry date; server_info from this server. */
    private JsonObject login(JsonObject user, String base) {
        JsonObject info = user.deepCopy();
        info.addProperty("auth", 1);
        String exp = user.has("exp_date") && !user.get("exp_date").isJsonNull() ? user.get("exp_date").getAsString() : "";
        // exp_date is read as Unix seconds, hence the factor of 1000. A missing, null or empty
        // value counts as never expiring, while a value such as "1" lies long past and gives
        // Expired.
        boolean expired = !exp.isEmpty() && Long.parseLong(exp) * 1000 < System.currentTimeMillis();
        info.addProperty("status", expired ? "Expired" : "Active");
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", "127.0.0.1");
        serverInfo.addProperty("port", String.valueOf(server.getAddress().getPort()));
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        JsonObject reply = new JsonObject();
        reply.add("user_info", info);
        reply.add("server_info", serverInfo);
        return withBase(reply, base).getAsJsonObject();
    }

    private JsonArray listWithout(JsonArray items, String key, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove(key);
            list.add(item);
        }
        return withBase(list, base).getAsJsonArray();
    }

    /** {"info": the movie's info, "movie_data": its stream fields}, or an empty array for an unknown id. */
    private JsonElement vodInfo(String id, String base) {
        JsonObject movie = byId(catalogue.getAsJsonArray("vod_streams"), "stream_id", id);
        if (movie == null) {
            return new JsonArray();
        }
        JsonObject data = movie.deepCopy();
        JsonElement info = data.remove("info");
        JsonObject reply = new JsonObject();
        reply.add("info", info == null ? new JsonObject() : info);
        reply.add("movie_data", data);
        return withBase(reply, base);
    }

    /** {"seasons": [...], "info": the series' fields, "episodes": {season: [episodes]}}. */
    private JsonElement seriesInfo(String id, String base) {
        JsonObject series = byId(catalogue.getAsJsonArray("series"), "series_id", id);
        if (series == null) {
            return new JsonArray();
        }
        JsonObject info = series.deepCopy();
        JsonElement episodes = info.remove("episodes");
        JsonArray seasons = new JsonArray();
        if (episodes != null) {
            for (Map.Entry<String, JsonElement> season : episodes.getAsJsonObject().entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("season_number", Integer.parseInt(season.getKey()));
                s.addProperty("name", "Season " + season.getKey());
                s.addProperty("episode_count", season.getValue().getAsJsonArray().size());
                seasons.add(s);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("seasons", seasons);
        reply.add("info", info);
        reply.add("episodes", episodes == null ? new JsonObject() : episodes);
        return withBase(reply, base);
    }

    private static JsonObject byId(JsonArray items, String key, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement withBase(JsonElement element, String base) {
        return new JsonParser().parse(element.toString().replace("{base}", base));
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // eq > 0 drops pairs that have no '=' or an empty name.
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
