// Stand-in for Facebook's servers, which the served facebook-login SDK needs and which can't be had
// here: its login dialog (what FacebookActivity shows and answers with) and the Graph API (graph.
// facebook.com). It plays the user who allows the app's login request (allow) or calls it off
// (cancel), answering with the result intent the SDK's LoginManager reads; the access token it gives
// is the one its Graph API answers "me" for (the user's id and e-mail, as the fields ask). The
// Graph API runs on a loopback port (property runcobo.facebook_graph_url); the https requests the
// SDK makes to graph.facebook.com are sent there, all other https addresses go out unchanged.
package standin.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StandInFacebook {

    public static final String GRAPH_URL_PROPERTY = "runcobo.facebook_graph_url";
    private static final String RESULT_KEY = "com.facebook.LoginFragment:Result";

    private static StandInFacebook running;

    private final HttpServer graph;
    /** Facebook's users by e-mail: their ids. */
    private final Map<String, String> userIds = new HashMap<>();
    /** The tokens given: the user id, e-mail and granted permissions of each. */
    private final Map<String, String[]> tokens = new HashMap<>();

    private StandInFacebook() throws IOException {
        graph = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        graph.createContext("/", this::answer);
        graph.start();
    }

    /** The running stand-in; the SDK's Graph requests go to it from here on. */
    public static synchronized StandInFacebook ensureStarted() throws IOException {
        if (running == null) {
            running = new StandInFacebook();
            System.setProperty(GRAPH_URL_PROPERTY, "http://127.0.0.1:" + running.graph.getAddress().getPort());
            GraphRoute.install();
        }
        return running;
    }

    /** The user of this e-mail allows the login request of loginIntent (the FacebookActivity intent). */
    public static Intent allow(Intent loginIntent, String email) throws IOException {
        StandInFacebook facebook = ensureStarted();
        LoginClient.Request request = request(loginIntent);
        Set<String> granted = new HashSet<>();
        for (String permission : request.getPermissions()) {
            // the dialog's scope is a comma-separated list
            granted.addAll(Arrays.asList(permission.split(",")));
        }
        String token;
        synchronized (facebook) {
            String id = facebook.userIds.computeIfAbsent(email, e -> String.valueOf(100000000000L + facebook.userIds.size()));
            token = "EAA" + UUID.randomUUID().toString().replace("-", "");
            facebook.tokens.put(token, new String[]{id, email, String.join(",", granted)});
        }
        Date now = new Date();
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), facebook.tokens.get(token)[0],
                granted, null, null, AccessTokenSource.WEB_VIEW, new Date(now.getTime() + 60L * 24 * 3600 * 1000), now, null);
        return new Intent().putExtra(RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }

    /** The user calls the login request of loginIntent off (the result comes with RESULT_CANCELED). */
    public static Intent cancel(Intent loginIntent) {
        return new Intent().putExtra(RESULT_KEY, LoginClient.Result.createCancelResult(request(loginIntent), "User canceled log in."));
    }

    private static LoginClient.Request request(Intent loginIntent) {
        Bundle bundle = loginIntent.getBundleExtra("com.facebook.LoginFragment:Request");
        LoginClient.Request request = bundle == null ? null : bundle.getParcelable("request");
        if (request == null) {
            throw new IllegalArgumentException("not a Facebook login intent: " + loginIntent);
        }
        return request;
    }

    /**
     * Graph API: GET .../me with a token given here answers the fields asked; the app's settings and
     * gatekeepers are answered as none set; anything else is an error.
     */
    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject body = new JsonObject();
        String[] user;
        synchronized (this) {
            user = tokens.get(params.get("access_token"));
        }
        int status = 200;
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/app/mobile_sdk_gk")) {
            // the app's gatekeepers: none set for it
            JsonObject app = new JsonObject();
            app.add("gatekeepers", new JsonArray());
            JsonArray data = new JsonArray();
            data.add(app);
            body.add("data", data);
        } else if (path.endsWith("/app")) {
            // the app's settings: none set beyond its id (the client token names it, "app id|token")
            body.addProperty("id", params.getOrDefault("access_token", "").split("\\|")[0]);
        } else if (!path.endsWith("/me") || !exchange.getRequestMethod().equals("GET")) {
            status = 400;
            body.add("error", error("Unsupported request", "GraphMethodException", 100));
        } else if (user == null) {
            status = 400;
            body.add("error", error("Invalid OAuth access token.", "OAuthException", 190));
        } else {
            List<String> fields = Arrays.asList(params.getOrDefault("fields", "id,name").split(","));
            List<String> granted = Arrays.asList(user[2].split(","));
            body.addProperty("id", user[0]);
            if (fields.contains("email") && granted.contains("email")) {
                body.addProperty("email", user[1]);
            }
            if (fields.contains("permissions")) {
                JsonArray data = new JsonArray();
                for (String permission : granted) {
                    JsonObject p = new JsonObject();
                    p.addProperty("permission", permission);
                    p.addProperty("status", "granted");
                    data.add(p);
                }
                JsonObject permissions = new JsonObject();
                permissions.add("data", data);
                body.add("permissions", permissions);
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message, String type, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        return error;
    }

    /**
     * Sends https requests for graph.facebook.com to the address under GRAPH_URL_PROPERTY, other
     * https addresses through the platform's own handler. Installed once per process (a second copy
     * of this class, in another test sandbox, finds it installed and uses it through the property).
     */
    private static final class GraphRoute extends URLStreamHandler {
        private final URL platformHttps;

        private GraphRoute(URL platformHttps) {
            this.platformHttps = platformHttps;
        }

        static void install() throws IOException {
            GraphRoute route = new GraphRoute(new URL("https://localhost/"));
            try {
                URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? route : null);
            } catch (Error alreadySet) {
                // installed by another copy of this class
            }
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            String graphUrl = System.getProperty(GRAPH_URL_PROPERTY);
            if (graphUrl != null && u.getHost().equals("graph.facebook.com")) {
                return new GraphConnection(u, (HttpURLConnection) new URL(graphUrl + u.getFile()).openConnection());
            }
            URL out = new URL(platformHttps, u.toExternalForm());
            return proxy == null ? out.openConnection() : out.openConnection(proxy);
        }
    }

    /**
     * The connection to the stand-in's Graph API under the address the SDK asked for. Android's
     * connection lets a GET carry the streaming mode the SDK sets on every request; the platform's
     * refuses to read such a GET, so the mode is kept for requests that send a body.
     */
    private static final class GraphConnection extends HttpURLConnection {
        private final HttpURLConnection inner;
        private int chunkLength = -1;

        GraphConnection(URL asked, HttpURLConnection inner) {
            super(asked);
            this.inner = inner;
        }

        @Override public void setChunkedStreamingMode(int chunkLength) { this.chunkLength = chunkLength; }
        @Override public void setRequestMethod(String method) throws ProtocolException { inner.setRequestMethod(method); }
        @Override public String getRequestMethod() { return inner.getRequestMethod(); }
        @Override public void setRequestProperty(String key, String value) { inner.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { inner.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return inner.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return inner.getRequestProperties(); }
        @Override public void setDoOutput(boolean doOutput) { inner.setDoOutput(doOutput); }
        @Override public boolean getDoOutput() { return inner.getDoOutput(); }
        @Override public void setConnectTimeout(int timeout) { inner.setConnectTimeout(timeout); }
        @Override public void setReadTimeout(int timeout) { inner.setReadTimeout(timeout); }
        @Override public void setUseCaches(boolean useCaches) { inner.setUseCaches(useCaches); }
        @Override public void connect() throws IOException { inner.connect(); }
        @Override public void disconnect() { inner.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public int getResponseCode() throws IOException { return inner.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return inner.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return inner.getHeaderField(name); }
        @Override public Map<String, List<String>> getHeaderFields() { return inner.getHeaderFields(); }
        @Override public String getContentType() { return inner.getContentType(); }
        @Override public InputStream getInputStream() throws IOException { return inner.getInputStream(); }
        @Override public InputStream getErrorStream() { return inner.getErrorStream(); }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (chunkLength >= 0) {
                inner.setChunkedStreamingMode(chunkLength);
            }
            return inner.getOutputStream();
        }
    }
}
