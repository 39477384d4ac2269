// Stand-in for Fitbit's web API (api.fitbit.com), which can't be had here: a small server on the
// loopback address that issues, refreshes and revokes the tokens of an authorization the user
// allowed, keeps the profile and the body-log entries (weight, fat) sent with a valid token, and
// answers as that API does. FitbitConfig.API_URL follows the setting runcobo.fitbit_url to it.
package standin.fitbit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInFitbit {

    public static final String URL_PROPERTY = "runcobo.fitbit_url";
    /** Seconds an access token lasts, as Fitbit gives them. */
    public static final int EXPIRES_IN = 28800;

    private static StandInFitbit running;

    private final HttpServer server;
    /** Authorization codes the user allowed, by code: the Fitbit user they are for. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
    private int users;

    private StandInFitbit(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The running stand-in, on the port runcobo.fitbit_url names, or a free one then named there. */
    public static synchronized StandInFitbit ensureStarted() throws IOException {
        if (running == null) {
            String base = System.getProperty(URL_PROPERTY);
            try {
                running = new StandInFitbit(base == null ? 0 : URI.create(base).getPort());
            } catch (BindException taken) {
                running = new StandInFitbit(0);
                base = null;
            }
            if (base == null) {
                System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + running.server.getAddress().getPort());
            }
        }
        return running;
    }

    /** A new Fitbit user allows the app on the authorization page: the code Fitbit redirects with. */
    public synchronized String allow() {
        String user = "FB" + (++users);
        JsonObject profile = new JsonObject();
        profile.addProperty("weightUnit", "METRIC");
        profile.addProperty("heightUnit", "METRIC");
        profiles.put(user, profile);
        String code = UUID.randomUUID().toString();
        codes.put(code, user);
        return code;
    }

    /** The body-log entries of a kind ("weight", "fat") a Fitbit user was sent, oldest first. */
    public synchronized List<JsonObject> logs(String user, String kind) {
        return new ArrayList<>(logs.getOrDefault(user + "/" + kind, new ArrayList<>()));
    }

    public synchronized JsonObject profile(String user) {
        return profiles.get(user);
    }

    /** Whether the access token is valid (issued, neither refreshed away nor revoked). */
    public synchronized boolean valid(String accessToken) {
        return accessTokens.containsKey(accessToken);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject answer;
        int status = 200;
        if (path.equals("/oauth2/token")) {
            String user = "authorization_code".equals(params.get("grant_type")) ? codes.remove(params.get("code"))
                    : "refresh_token".equals(params.get("grant_type")) ? refreshTokens.remove(params.get("refresh_token")) : null;
            if (user == null) {
                status = 400;
                answer = error("invalid_grant");
            } else {
                accessTokens.values().removeIf(user::equals);
                answer = issue(user);
            }
        } else if (path.equals("/oauth2/revoke")) {
            String user = accessTokens.remove(params.get("token"));
            if (user != null) {
                refreshTokens.values().removeIf(user::equals);
            }
            answer = new JsonObject();
        } else if (path.startsWith("/1/user/")) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String user = auth == null || !auth.startsWith("Bearer ") ? null : accessTokens.get(auth.substring(7));
            String[] parts = path.split("/");
            // A path whose user segment differs from the token's own user id gets 401 in this
            // stub, including "-", which Fitbit's API takes as the token's user.
            if (user == null || !parts[3].equals(user)) {
                status = 401;
                answer = error("invalid_token");
            } else if (path.endsWith("/profile.json")) {
                params.forEach(profiles.get(user)::addProperty);
                answer = new JsonObject();
                answer.add("user", profiles.get(user));
            } else if (path.contains("/body/log/")) {
                String kind = parts[parts.length - 1].replace(".json", "");
                JsonObject entry = new JsonObject();
                params.forEach(entry::addProperty);
                logs.computeIfAbsent(user + "/" + kind, k -> new ArrayList<>()).add(entry);
                answer = new JsonObject();
                answer.add(kind + "Log", entry);
                status = 201;
            } else {
                status = 404;
                answer = error("not_found");
            }
        } else {
            status = 404;
            answer = error("not_found");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject issue(String user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        answer.addProperty("refresh_token", refresh);
        // Tokens issued here never expire with time, in spite of expires_in. At Fitbit an access
        // token stops working after these seconds.
        answer.addProperty("expires_in", EXPIRES_IN);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("user_id", user);
        return answer;
    }

    private static JsonObject error(String type) {
        JsonObject error = new JsonObject();
        error.addProperty("errorType", type);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        answer.addProperty("success", false);
        return answer;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
