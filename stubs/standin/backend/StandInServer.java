// Stand-in for the app's HTTP backend (AppConfig.API_BASE_URL), which can't be had here. A small
// working server on this machine's loopback address: it keeps what the app sends it and answers
// from that, in the backend's envelope (status_code 20000 for success, 40302 for a session it does
// not know). The system property runcobo.api_base_url points the app at it. It also stands in for
// the object store the app uploads its logs to (Qiniu, through stubs/com/qiniu): "qiniu/put".
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths are the app's own, "resource/verb_noun[.json]". Accounts: users/sign_up, users/sign_in,
 * users/session_sign_in, users/sign_out, users/update_password, users/validate_account (refuses
 * a "login" that has an account), users/delete_account (the account
 * and all it kept), and the password reset
 * users/send_code (a code "mailed" to the account, see codeSentTo), users/validate_code,
 * users/reset_password, third_accounts/sign_in_for_third_account and, with an e-mail and its password,
 * third_accounts/bind_third_account (an unknown third account taken in). Any other path is a collection named by its resource, kept per account:
 * create/save/upload/add/update/bind/finish put what the request carries in as records (with an "id",
 * also as "<record>_id": "drink_water_id" for drink_waters; a record sent with the "id" or "<record>_id"
 * of a kept one replaces it)
 * and answer with their ids under "<record>_ids" (drink_waters: "drink_water_ids"),
 * list/get/fetch/check answer with the account's records, delete/unbind remove the records whose
 * fields match the parameters, or those a "<record>_ids" or "ids" parameter names by id. Records go back under "<resource>_ary", as the backend lists them
 * (scale users and drink_waters also under their resource's name). wristbands/check_version answers with the newest firmware added for the internal model asked
 * (addFirmware) under "wristband_upgrade" ({} when there is none). A path outside the public ones needs the session
 * header "terminal_user_session_key". The object store keeps the bytes of "qiniu/put?key=..."
 * (see putObject). The inbox (messages/..., notices/...) pages, marks read and answers what inbox()
 * says; feedbacks/list_previous, products/list_product_type and list_product (by product_type_id),
 * banners/list_banners (by brand_names), devices/list_lastest_model (the scale models kept under the
 * account "" as "devices", under "device_lists_ary" with their count as "version"), devices/get_model (the kept device_models that device_json
 * names) and brand_deals/check_deal_status (deal_status 1 for a kept
 * deal of brand_name) answer from the records kept for the account (see keep).
 */
public final class StandInServer {

    public static final String BASE_URL_PROPERTY = "runcobo.api_base_url";
    /** The setting that points the app's notice address (UpdateService.NOTICE_URL) here. */
    public static final String NOTICE_URL_PROPERTY = "runcobo.notice_url";

    private static final List<String> PUBLIC_PATHS = Arrays.asList(
            "users/sign_up", "users/sign_in", "users/session_sign_in", "users/send_code",
            "users/validate_code", "users/reset_password", "users/validate_account",
            "users/validate_user_column", "apps/check_app_revision", "commons/list_countries", "third_accounts/check_third_account", "feedbacks/user_feedback", "wristbands/check_version", "service_notices/notice");

    /** What the app sends without a session for a tourist too (ApiHelper.urlArray): answered without an account. */
    private static final List<String> TOURIST_PATHS = Arrays.asList(
            "devices/list_lastest_model", "commons/show_method", "commons/save_errors", "bluetooth_logs/create_bluetooth_log");

    private static StandInServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(1);
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> resetTickets = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, String> accessKeys = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, JsonObject> firmwares = new HashMap<>();
    private JsonObject serviceNotice = new JsonObject();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The running server, started on the port that runcobo.api_base_url names, or on a free port
     * (then named in the property) when that is not set or already taken.
     */
    public static synchronized StandInServer ensureStarted() throws IOException {
        if (running == null) {
            String base = System.getProperty(BASE_URL_PROPERTY);
            int port = base == null ? 0 : URI.create(base).getPort();
            try {
                running = new StandInServer(port);
            } catch (BindException taken) {
                // Another server holds that port (another test sandbox's copy of this class, or
                // another run): this one takes a free port, and the app code loaded from here on
                // is pointed at it.
                running = new StandInServer(0);
                base = null;
            }
            if (base == null) {
                System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
                System.setProperty(NOTICE_URL_PROPERTY, running.baseUrl() + "/service_notices/notice.json");
            }
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The paths asked for so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The records an account keeps under a resource, e.g. "devices". */
    public synchronized List<JsonObject> records(String account, String resource) {
        return new ArrayList<>(records.getOrDefault(account + "/" + resource, new ArrayList<>()));
    }

    /**
     * A record the backend itself gives an account, such as a message or notice it sends, a
     * product of its catalog or a brand deal; it gets an "id" and comes back from the lists.
     */
    public synchronized long keep(String account, String resource, JsonObject record) {
        long id = ids.getAndIncrement();
        record.addProperty("id", id);
        records.computeIfAbsent(account + "/" + resource, k -> new ArrayList<>()).add(record);
        return id;
    }

    /** A wristband firmware for the band model internalModel, newer than the ones added before. */
    public synchronized void addFirmware(String internalModel, int version, String downUrl) {
        JsonObject firmware = new JsonObject();
        firmware.addProperty("version", version);
        firmware.addProperty("down_url", downUrl);
        firmwares.put(internalModel, firmware);
    }

    /** Lets the object store take upload tokens signed with this key pair. */
    public synchronized void addAccessKey(String accessKey, String secretKey) {
        accessKeys.put(accessKey, secretKey);
    }

    /**
     * What the notice address (service_notices/notice, runcobo.notice_url) answers from now on:
     * the service's status and message, and a notice's content.
     */
    public synchronized void setServiceNotice(JsonObject notice) {
        serviceNotice = notice;
    }

    /**
     * A wristband firmware file for the band model internalModel, served from this server at
     * firmwares/&lt;model&gt;_&lt;version&gt;.zip, the address check_version then gives.
     */
    public synchronized String addFirmware(String internalModel, int version, byte[] file) {
        String path = "/firmwares/" + internalModel + "_" + version + ".zip";
        objects.put("firmwares" + path, file);
        addFirmware(internalModel, version, baseUrl() + path);
        return baseUrl() + path;
    }

    /** The bytes the object store keeps in a bucket under a key, or null. */
    public synchronized byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/firmwares/")) {
            byte[] file;
            synchronized (this) {
                file = objects.get("firmwares" + exchange.getRequestURI().getPath());
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) exchange.getResponseBody().write(file);
            exchange.close();
            return;
        }
        if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().startsWith("/qiniu/")) {
            // the object store's address of what it keeps: qiniu/<bucket>/<key>
            byte[] file;
            synchronized (this) {
                file = objects.get(exchange.getRequestURI().getPath().substring("/qiniu/".length()));
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) exchange.getResponseBody().write(file);
            exchange.close();
            return;
        }
        if (exchange.getRequestURI().getPath().equals("/qiniu/put")) {
            putObject(exchange);
            return;
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("\\.json$", "");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String session = exchange.getRequestHeaders().getFirst("terminal_user_session_key");
        if (session == null) {
            session = params.get("terminal_user_session_key");
        }
        JsonObject answer;
        int httpStatus = 200;
        synchronized (this) {
            requests.add(path);
            String[] parts = path.split("/");
            if (parts.length != 2) {
                httpStatus = 404;
                answer = null;
            } else if (path.equals("measurements/delete_measurements") && !exchange.getRequestMethod().equals("DELETE")) {
                // the measurements are deleted with a DELETE
                httpStatus = 405;
                answer = null;
            } else if (parts[0].equals("users") && parts[1].startsWith("sign_up")) {
                answer = signUp(params);
            } else if (parts[0].equals("users") && parts[1].equals("sign_in")) {
                answer = signIn(params);
            } else if (parts[0].equals("users") && parts[1].equals("session_sign_in")) {
                answer = accountOf(session) == null ? error(40302, "session expired") : signedIn(accountOf(session), session);
            } else if (parts[0].equals("users") && parts[1].equals("sign_out")) {
                answer = sessions.remove(session) == null ? error(40302, "session expired") : ok();
            } else if (path.equals("users/validate_account")) {
                answer = accounts.containsKey(params.get("login")) ? error(40003, "account already registered") : ok();
            } else if (path.equals("commons/list_countries")) {
                answer = collection("", "countries", "list", params);
            } else if (path.equals("third_accounts/check_third_account")) {
                answer = checkThirdAccount(params);
            } else if (parts[0].equals("users") && parts[1].equals("delete_account")) {
                answer = accountOf(session) == null ? error(40302, "session expired") : deleteAccount(accountOf(session));
            } else if (parts[0].equals("users") && parts[1].equals("update_password")) {
                answer = accountOf(session) == null ? error(40302, "session expired") : changePassword(accountOf(session), params);
            } else if (parts[0].equals("users") && (parts[1].equals("create_member") || parts[1].equals("create_baby")
                    || parts[1].equals("update_member"))) {
                answer = accountOf(session) == null ? error(40302, "session expired") : member(accountOf(session), params);
            } else if (path.equals("users/remove_users") || path.equals("remote_users/delete_remote_users")) {
                // a family member leaves the account's members
                answer = accountOf(session) == null ? error(40302, "session expired") : collection(accountOf(session), "members", "remove", params);
            } else if (parts[0].equals("users") && parts[1].equals("send_code")) {
                answer = sendCode(params);
            } else if (parts[0].equals("users") && parts[1].equals("validate_code")) {
                answer = validateCode(params);
            } else if (parts[0].equals("users") && parts[1].equals("reset_password")) {
                answer = resetPassword(params);
            } else if (path.equals("users/get_account_info")) {
                answer = recoverAccount(params);
            } else if (path.equals("third_accounts/sign_in_for_third_account")) {
                answer = signInWithThird(params);
            } else if (path.equals("third_accounts/bind_third_account") && params.containsKey("email")) {
                answer = bindThirdWithPassword(params);
            } else if (parts[0].equals("wristbands") && parts[1].equals("check_version")) {
                answer = ok();
                JsonObject firmware = firmwares.get(params.getOrDefault("internal_model", ""));
                answer.add("wristband_upgrade", firmware == null ? new JsonObject() : firmware);
            } else if (path.equals("users/agree_or_not") && accountOf(session) == null) {
                // sent without a session (ApiHelper.urlArray), as a withdrawal may be just after the sign-out
                answer = agreementsByUser(params.get("agreements"));
            } else {
                String account = accountOf(session);
                if (account == null && !PUBLIC_PATHS.contains(path) && !TOURIST_PATHS.contains(path)) {
                    answer = error(40302, "session expired");
                } else if (path.equals("service_notices/notice")) {
                    answer = serviceNotice;
                } else if (path.equals("fabius_products/check_fabius_product")) {
                    // a product is new while one of the account's products has a higher id than
                    // the one the app last saw (product_id)
                    answer = ok();
                    long seen = Long.parseLong(params.getOrDefault("product_id", "0"));
                    boolean newer = records.getOrDefault(account + "/fabius_products", new ArrayList<>()).stream()
                            .anyMatch(r -> r.get("product_id").getAsLong() > seen);
                    answer.addProperty("new_flag", newer ? 1 : 0);
                } else if (path.equals("fabius_products/get_first_product")) {
                    // the account's newest product: the kept fabius_products record of the highest product_id
                    JsonObject first = ok();
                    records.getOrDefault(account + "/fabius_products", new ArrayList<>()).stream()
                            .max(java.util.Comparator.comparingLong(r -> r.get("product_id").getAsLong()))
                            .ifPresent(r -> first.add("product", r));
                    answer = first;
                } else if (path.equals("messages/check_new_flags")) {
                    answer = ok();
                    answer.addProperty("new_message_flag", unread(account, "messages", "view_flag") ? 1 : 0);
                    answer.addProperty("new_notice_flag", unread(account, "notices", "read_flag") ? 1 : 0);
                } else if (path.equals("users/get_all_users")) {
                    answer = ok();
                    // the account's members and babies (users/create_member, users/create_baby)
                    answer.add("local_users", collection(account, "members", "list", params).get("members_ary"));
                    answer.add("remote_users", collection(account, "remote_users", "list", params).get("remote_users_ary"));
                } else if (path.equals("scale_users/list_need_delete_users")) {
                    answer = renamed(matching(account, "deleted_scale_users", "mac", params.get("mac")), "deleted_scale_users_ary", "scale_users");
                } else if (path.equals("scale_users/update_secret_key")) {
                    answer = collection(account, "secret_keys", "update", params);
                    answer.addProperty("status_code", 18000);
                } else if (parts[0].equals("messages") || parts[0].equals("notices")) {
                    answer = inbox(account, parts[0], parts[1], params);
                } else if (path.equals("users/update_notification_flag")) {
                    accounts.get(account).addProperty("allow_notification_flag", Integer.parseInt(params.get("allow_notification_flag")));
                    answer = ok();
                } else if (path.equals("users/update_weight_goal")) {
                    // the goal is the profile's (the account's or a member's, by the id sent), which
                    // a later sign-in gives back; what was sent is kept as before
                    goal(account, params);
                    answer = collection(account, parts[0], parts[1], params);
                } else if (path.equals("users/agree_or_not")) {
                    answer = agreements(account, params.get("agreements"));
                } else if (path.equals("third_accounts/bind_third_account")) {
                    // the signed-in account takes the third account its provider signed in
                    answer = takeThird(account, params.get("third_party"), params.get("third_openid"));
                } else if (path.equals("remote_users/add_remote_user")) {
                    answer = invite(account, params.get("email"));
                } else if (path.equals("commons/save_errors")) {
                    // an uploaded Bluetooth log registered: the feedback names it by this id
                    answer = collection(account, "bluetooth_logs", "create", params);
                    answer.add("bluetooth_log_id", answer.getAsJsonArray("bluetooth_log_ids").get(0));
                } else if (path.equals("feedbacks/list_previous")) {
                    answer = renamed(collection(account, "feedbacks", "list", params), "feedbacks_ary", "previous_ary");
                } else if (parts[0].equals("feedbacks") && (parts[1].equals("user_feedback") || parts[1].startsWith("create"))) {
                    answer = feedback(account == null ? "" : account, params);
                } else if (path.equals("products/list_product_type")) {
                    answer = collection(account, "product_types", "list", params);
                } else if (path.equals("products/list_product")) {
                    answer = matching(account, "products", "product_type_id", params.get("product_type_id"));
                } else if (path.equals("banners/list_banners")) {
                    answer = matching(account, "banners", "brand_name", params.get("brand_names"));
                } else if (path.equals("devices/list_lastest_model")) {
                    // the backend's model catalogue, the same for every account (kept under "")
                    answer = renamed(collection("", "devices", "list", params), "devices_ary", "device_lists_ary");
                    answer.addProperty("version", String.valueOf(answer.getAsJsonArray("device_lists_ary").size()));
                } else if (path.equals("devices/get_model") && params.containsKey("mac")) {
                    // a Wi-Fi scale by its MAC: what the scale reported once it reached the backend
                    answer = renamed(matching("", "wifi_devices", "mac", params.get("mac")), "wifi_devices_ary", "device_lists_ary");
                } else if (path.equals("scale_users/list_manage_scale_users")) {
                    answer = renamed(matching(account, "scale_users", "mac", params.get("mac")), "scale_users_ary", "scale_users");
                } else if (path.equals("devices/get_model")) {
                    answer = renamed(matching(account, "device_models", "internal_model",
                            internalModels(params.get("device_json"))), "device_models_ary", "device_model_ary");
                } else if (path.equals("unknown_measurements/allocate_unknown_measurements")) {
                    answer = allocate(account, params.getOrDefault("ids", ""), params.get("user_id"));
                } else if (path.equals("brand_deals/check_deal_status")) {
                    answer = ok();
                    answer.addProperty("deal_status",
                            matching(account, "brand_deals", "brand_name", params.get("brand_name")).getAsJsonArray("brand_deals_ary").size() > 0 ? 1 : 0);
                } else {
                    String action = parts[1];
                    answer = collection(account == null ? "" : account, parts[0], action, params);
                    if (parts[0].equals("scale_users") && (action.startsWith("create") || action.startsWith("update"))) {
                        // the backend's code for a scale user it stored
                        answer.addProperty("status_code", 18000);
                    }
                    if (path.equals("apps/check_app_revision")) {
                        answer = newestRelease(answer);
                    }
                }
            }
        }
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Keeps the request body in the bucket that the upload token (header "Authorization: UpToken
     * accessKey:signature:policy") names, under the query's key, and answers with the key and the
     * body's hash. A token not signed with a known key pair or past its deadline gets 401, a key
     * outside a "bucket:key" scope 403, each as {"error": ...}.
     */
    private void putObject(HttpExchange exchange) throws IOException {
        String key = parse(exchange.getRequestURI().getRawQuery()).get("key");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] data = readAll(exchange.getRequestBody());
        JsonObject answer = new JsonObject();
        int httpStatus = 200;
        synchronized (this) {
            requests.add("qiniu/put");
            JsonObject policy = auth == null ? null : policyOf(auth.replaceFirst("^UpToken ", ""));
            String scope = policy == null ? "" : policy.get("scope").getAsString();
            if (policy == null) {
                httpStatus = 401;
                answer.addProperty("error", "bad token");
            } else if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                httpStatus = 401;
                answer.addProperty("error", "token out of date");
            } else if (key == null || scope.contains(":") && !scope.endsWith(":" + key)) {
                httpStatus = 403;
                answer.addProperty("error", "key doesn't match scope");
            } else {
                objects.put(scope.replaceFirst(":.*", "") + "/" + key, data);
                answer.addProperty("key", key);
                answer.addProperty("hash", hash(data));
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The put policy (scope, deadline) of an upload token signed with a known key pair, or null. */
    private JsonObject policyOf(String token) {
        String[] parts = token.split(":");
        String secret = parts.length == 3 ? accessKeys.get(parts[0]) : null;
        if (secret == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] signature = mac.doFinal(parts[2].getBytes(StandardCharsets.UTF_8));
            if (!Base64.getUrlEncoder().encodeToString(signature).equals(parts[1])) {
                return null;
            }
            JsonObject policy = new JsonParser().parse(
                    new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            return policy.has("scope") && policy.has("deadline") ? policy : null;
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static String hash(byte[] data) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject signUp(Map<String, String> params) {
        String name = firstOf(params, "email", "phone", "name");
        if (name == null || (params.get("password") == null && params.get("third_openid") == null)) {
            // a third-party sign-up sends its third account in place of a password
            return error(40001, "account and password are required");
        }
        if (accounts.containsKey(name)) {
            return error(40003, "account already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", ids.getAndIncrement());
        // The profile every account has from the start; what the sign-up sends replaces it.
        for (String field : new String[]{"account_name", "avatar_url"}) {
            user.addProperty(field, "");
        }
        for (String field : new String[]{"gender", "height", "height_unit", "waistline", "hip", "person_type",
                "category_type", "current_goal_weight", "weight_goal", "index_extension"}) {
            user.addProperty(field, 0);
        }
        user.addProperty("weight_unit", 1);
        user.addProperty("weight_goal_unit", 1);
        // a new account allows notifications
        user.addProperty("allow_notification_flag", 1);
        params.forEach(user::addProperty);
        if (params.containsKey("avatar")) {
            user.addProperty("avatar_url", params.get("avatar"));
        }
        accounts.put(name, user);
        if (params.containsKey("third_openid")) {
            takeThird(name, params.get("third_party"), params.get("third_openid"));
        }
        return signedIn(name, newSession(name));
    }

    /**
     * A profile saved from the app: the account's own (its id) or a family member of it, kept
     * under the account's "members" (a new one gets an id and the profile fields every user starts
     * with). The answer is the saved profile, as the sign-in gives the account's.
     */
    private JsonObject member(String account, Map<String, String> params) {
        JsonObject own = accounts.get(account);
        List<JsonObject> members = records.computeIfAbsent(account + "/members", k -> new ArrayList<>());
        params.remove("terminal_user_session_key");
        String id = params.get("id");
        JsonObject user = id == null ? null : own.get("id").getAsString().equals(id) ? own : find(members, "id", id);
        if (user == null) {
            if (id != null) {
                return error(40005, "no such record");
            }
            user = new JsonObject();
            user.addProperty("id", ids.getAndIncrement());
            for (String field : new String[]{"email", "account_name", "avatar_url"}) {
                user.addProperty(field, "");
            }
            for (String field : new String[]{"gender", "height", "height_unit", "waistline", "hip", "person_type",
                    "category_type", "current_goal_weight", "weight_goal"}) {
                user.addProperty(field, 0);
            }
            user.addProperty("weight_unit", 1);
            user.addProperty("weight_goal_unit", 1);
            members.add(user);
        }
        JsonObject saved = user;
        params.forEach((k, v) -> { if (!k.equals("id")) saved.addProperty(k, v); });
        if (params.containsKey("avatar")) {
            saved.addProperty("avatar_url", params.get("avatar"));
        }
        JsonObject answer = ok();
        for (Map.Entry<String, com.google.gson.JsonElement> e : saved.entrySet()) {
            if (!e.getKey().equals("password")) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        return answer;
    }

    private JsonObject signIn(Map<String, String> params) {
        String name = firstOf(params, "email", "phone", "name");
        JsonObject user = name == null ? null : accounts.get(name);
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(params.get("password"))) {
            return error(40004, "wrong account or password");
        }
        return signedIn(name, newSession(name));
    }

    private JsonObject signedIn(String name, String session) {
        JsonObject answer = ok();
        for (Map.Entry<String, com.google.gson.JsonElement> e : accounts.get(name).entrySet()) {
            if (!e.getKey().equals("password")) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        answer.addProperty("terminal_user_session_key", session);
        JsonArray binds = new JsonArray();
        records.getOrDefault(name + "/device_binds", new ArrayList<>()).forEach(binds::add);
        answer.add("device_binds_ary", binds);
        addAgreeFlag(name, answer);
        return answer;
    }

    /** Sets the goal fields sent on the profile of the id sent: the account's own or one of its members. */
    private void goal(String account, Map<String, String> params) {
        JsonObject own = accounts.get(account);
        String id = params.getOrDefault("id", own.get("id").getAsString());
        JsonObject user = own.get("id").getAsString().equals(id) ? own
                : find(records.getOrDefault(account + "/members", new ArrayList<>()), "id", id);
        if (user != null) {
            params.forEach((k, v) -> { if (!k.equals("id") && !k.equals("terminal_user_session_key")) user.addProperty(k, v); });
        }
    }

    /**
     * A family request: the invited account finds it in its messages, with the inviter's id,
     * avatar, email, name and gender; an address with no account, or the inviter's own, is refused.
     */
    private JsonObject invite(String account, String email) {
        if (email == null || !accounts.containsKey(email) || email.equals(account)) {
            return error(40004, "no such account");
        }
        JsonObject inviter = accounts.get(account);
        JsonObject message = new JsonObject();
        message.addProperty("id", ids.getAndIncrement());
        message.add("b_user_id", inviter.get("id"));
        message.addProperty("email", account);
        message.addProperty("account_name", inviter.has("account_name") ? inviter.get("account_name").getAsString() : "");
        message.addProperty("gender", inviter.has("gender") ? inviter.get("gender").getAsInt() : 0);
        message.addProperty("avatar", inviter.has("avatar_url") ? inviter.get("avatar_url").getAsString() : "");
        message.addProperty("view_flag", 0);
        // as the inbox lists it: a notice still to answer (operate_flag 1, operate_status 0), whose
        // link (kitnew://notices/detail) the app opens
        message.addProperty("host_name", "notices");
        message.addProperty("path_name", "detail");
        message.addProperty("operate_flag", 1);
        message.addProperty("operate_status", 0);
        message.add("relation_id", inviter.get("id"));
        message.addProperty("content", account);
        // in the backend's form, the one the inbox reads (DateUtils.DATE_TIME_PATTERN)
        message.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        records.computeIfAbsent(email + "/messages", k -> new ArrayList<>()).add(message);
        return ok();
    }

    /**
     * A feedback (feedbacks/user_feedback, create_feedback, create_typed_feedback) kept as the
     * history lists it (feedbacks/list_previous, FeedBackPresenter): when it came (created_timestamp,
     * Unix seconds), its photos' keys (file_url, comma-separated addresses, less the host) as
     * file_paths and the object store's address of the feedback bucket as their file_host.
     */
    private JsonObject feedback(String account, Map<String, String> params) {
        JsonObject answer = collection(account, "feedbacks", "create_feedback", params);
        JsonObject kept = answer.getAsJsonArray("feedbacks_ary").get(0).getAsJsonObject();
        kept.addProperty("created_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        kept.addProperty("file_host", baseUrl() + "/qiniu/oversea-feedback/");
        JsonArray paths = new JsonArray();
        for (String key : params.getOrDefault("file_url", "").split(",")) {
            if (!key.isEmpty()) paths.add(key.replace(kept.get("file_host").getAsString(), ""));
        }
        kept.add("file_paths", paths);
        return answer;
    }

    /** An accepted family request: the inviter's remote users then hold the invited account's user. */
    private void joinFamily(String inviter, String invited) {
        JsonObject member = new JsonObject();
        accounts.get(invited).entrySet().stream().filter(e -> !e.getKey().equals("password"))
                .forEach(e -> member.add(e.getKey(), e.getValue()));
        List<JsonObject> family = records.computeIfAbsent(inviter + "/remote_users", k -> new ArrayList<>());
        family.removeIf(r -> r.get("id").equals(member.get("id")));
        family.add(member);
    }

    /** The code the last users/send_code mailed to an account, as its owner reads it; or null. */
    public synchronized String codeSentTo(String email) {
        return codes.get(email);
    }

    private JsonObject sendCode(Map<String, String> params) {
        String email = params.get("email");
        if (email == null || !accounts.containsKey(email)) {
            return error(40004, "no such account");
        }
        codes.put(email, String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000)));
        return ok();
    }

    /** A right code answers with the id of a ticket that lets users/reset_password set a new password. */
    private JsonObject validateCode(Map<String, String> params) {
        String email = params.get("email");
        String code = codes.get(email);
        if (code == null || !code.equals(params.get("code"))) {
            return error(40006, "wrong verification code");
        }
        codes.remove(email);
        String ticket = UUID.randomUUID().toString();
        resetTickets.put(ticket, email);
        JsonObject answer = ok();
        answer.addProperty("id", ticket);
        return answer;
    }

    private JsonObject resetPassword(Map<String, String> params) {
        String email = resetTickets.get(params.get("id"));
        if (email == null || !email.equals(params.get("email")) || params.get("password") == null) {
            return error(40007, "reset not allowed");
        }
        resetTickets.remove(params.get("id"));
        accounts.get(email).addProperty("password", params.get("password"));
        return ok();
    }

    /**
     * Account recovery, step by step: the e-mail's account must bear the name sent, and each of
     * gender, birthday, height and weight sent must be the account's (numbers as numbers, the
     * weight within 2 kg, and only where the account has one); with a password, the account's
     * password becomes it.
     */
    private JsonObject recoverAccount(Map<String, String> params) {
        JsonObject user = params.get("email") == null ? null : accounts.get(params.get("email"));
        if (user == null || !user.get("account_name").getAsString().equals(params.get("account_name"))) {
            return error(40008, "no account with this e-mail and name");
        }
        for (String field : new String[]{"gender", "birthday", "height", "weight"}) {
            String sent = params.get(field);
            if (sent == null || (field.equals("weight") && !user.has(field))) {
                continue;
            }
            String own = user.has(field) ? user.get(field).getAsString() : "";
            boolean same;
            try {
                same = field.equals("birthday") ? own.equals(sent)
                        : Math.abs(Double.parseDouble(own) - Double.parseDouble(sent)) <= (field.equals("weight") ? 2 : 0);
            } catch (NumberFormatException e) {
                same = false;
            }
            if (!same) {
                return error(40009, "the " + field + " does not match the account");
            }
        }
        if (params.get("password") != null) {
            user.addProperty("password", params.get("password"));
        }
        return ok();
    }

    /**
     * allow_login_flag 1 when an account signed up with this third account (its third_party and
     * third_openid), email_present_flag 1 when the e-mail has an account.
     */
    private JsonObject checkThirdAccount(Map<String, String> params) {
        boolean known = holderOf(params.get("third_party"), params.get("third_openid")) != null;
        JsonObject answer = ok();
        answer.addProperty("allow_login_flag", known ? 1 : 0);
        answer.addProperty("email_present_flag", accounts.containsKey(params.get("third_email")) ? 1 : 0);
        return answer;
    }

    /** The account that took this third account (third_party, third_openid) signs in. */
    private JsonObject signInWithThird(Map<String, String> params) {
        String holder = holderOf(params.get("third_party"), params.get("third_openid"));
        return holder == null ? error(40004, "third account not bound") : signedIn(holder, newSession(holder));
    }

    /** An account, signed with its e-mail and password, takes the third account in. */
    private JsonObject bindThirdWithPassword(Map<String, String> params) {
        JsonObject user = accounts.get(params.get("email"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(params.get("password"))) {
            return error(40004, "wrong account or password");
        }
        return takeThird(params.get("email"), params.get("third_party"), params.get("third_openid"));
    }

    /**
     * The account's third accounts are its "third_accounts" records (third_party, third_openid,
     * created_at, status), as list_third_accounts lists them and unbind_third_account lets them go.
     * One of a provider per account; a third account another account holds is refused.
     */
    private JsonObject takeThird(String account, String party, String openId) {
        if (party == null || openId == null) {
            return error(40001, "third_party and third_openid are required");
        }
        String holder = holderOf(party, openId);
        if (holder != null && !holder.equals(account)) {
            return error(40003, "third account bound to another account");
        }
        List<JsonObject> list = records.computeIfAbsent(account + "/third_accounts", k -> new ArrayList<>());
        list.removeIf(r -> r.get("third_party").getAsString().equals(party));
        JsonObject record = new JsonObject();
        record.addProperty("id", ids.getAndIncrement());
        record.addProperty("third_party", party);
        record.addProperty("third_openid", openId);
        record.addProperty("created_at", System.currentTimeMillis() / 1000);
        record.addProperty("status", 1);
        list.add(record);
        return ok();
    }

    /** The account that holds this third account, or null. */
    private String holderOf(String party, String openId) {
        for (String account : accounts.keySet()) {
            for (JsonObject r : records.getOrDefault(account + "/third_accounts", new ArrayList<>())) {
                if (r.get("third_party").getAsString().equals(party) && r.get("third_openid").getAsString().equals(openId)) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * users/agree_or_not: the consent answers the phone recorded ("agreements", a JSON list of
     * agree_flag, timestamp in seconds and user_id), kept as the account's "agreements".
     */
    private JsonObject agreements(String account, String json) {
        if (json == null) {
            return error(40001, "agreements are required");
        }
        List<JsonObject> kept = records.computeIfAbsent(account + "/agreements", k -> new ArrayList<>());
        new JsonParser().parse(json).getAsJsonArray().forEach(e -> kept.add(e.getAsJsonObject()));
        return ok();
    }

    /** Consent answers sent without a session: each kept by the account whose user is the user_id sent. */
    private JsonObject agreementsByUser(String json) {
        if (json == null) {
            return error(40001, "agreements are required");
        }
        for (com.google.gson.JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            String id = e.getAsJsonObject().get("user_id").getAsString();
            String account = accounts.keySet().stream()
                    .filter(a -> accounts.get(a).has("id") && accounts.get(a).get("id").getAsString().equals(id))
                    .findFirst().orElse(null);
            if (account == null) {
                return error(40004, "no such user");
            }
            records.computeIfAbsent(account + "/agreements", k -> new ArrayList<>()).add(e.getAsJsonObject());
        }
        return ok();
    }

    /** The newest consent of the account's own user (latest timestamp, the later sent on a tie) as agree_flag. */
    private void addAgreeFlag(String name, JsonObject answer) {
        String id = accounts.get(name).get("id").getAsString();
        records.getOrDefault(name + "/agreements", new ArrayList<>()).stream()
                .filter(r -> r.get("user_id").getAsString().equals(id))
                .reduce((a, b) -> b.get("timestamp").getAsLong() >= a.get("timestamp").getAsLong() ? b : a)
                .ifPresent(r -> answer.add("agree_flag", r.get("agree_flag")));
    }

    /** The account, its sessions and every record it kept are gone. */
    private JsonObject deleteAccount(String name) {
        accounts.remove(name);
        sessions.values().removeIf(name::equals);
        records.keySet().removeIf(key -> key.startsWith(name + "/"));
        codes.remove(name);
        return ok();
    }

    private JsonObject changePassword(String name, Map<String, String> params) {
        if (params.get("password") == null) {
            return error(40001, "password is required");
        }
        accounts.get(name).addProperty("password", params.get("password"));
        return ok();
    }

    private JsonObject collection(String account, String resource, String action, Map<String, String> params) {
        String verb = action.contains("_") ? action.substring(0, action.indexOf('_')) : action;
        List<JsonObject> list = records.computeIfAbsent(account + "/" + resource, k -> new ArrayList<>());
        params.remove("terminal_user_session_key");
        JsonArray answered = new JsonArray();
        switch (verb) {
            case "create": case "save": case "upload": case "add": case "update": case "bind": case "finish": {
                JsonArray keptIds = new JsonArray();
                for (JsonObject record : sentRecords(resource, params)) {
                    JsonObject same = record.has("id") ? find(list, "id", record.get("id").getAsString()) : null;
                    if (same == null && record.has(singular(resource) + "_id")) {
                        // a record named by its "<record>_id" (girth_goal_id) is that record sent again
                        same = find(list, "id", record.get(singular(resource) + "_id").getAsString());
                        if (same != null) {
                            record.add("id", same.get("id"));
                        }
                    }
                    if (same == null && resource.equals("scale_users")) {
                        // a scale user is named by the app user and the scale
                        same = sameScaleUser(list, record);
                        if (same != null) {
                            record.add("id", same.get("id"));
                            record.add("scale_user_id", same.get("id"));
                        }
                    }
                    if (same == null && resource.equals("fcm_tokens") && record.has("fcm_token")) {
                        // a phone's push token is kept once however often it is sent
                        same = find(list, "fcm_token", record.get("fcm_token").getAsString());
                        if (same != null) {
                            record.add("id", same.get("id"));
                        }
                    }
                    if (same != null) {
                        list.remove(same);
                    } else {
                        record.addProperty("id", ids.getAndIncrement());
                        record.add(singular(resource) + "_id", record.get("id"));
                    }
                    list.add(record);
                    answered.add(record);
                    keptIds.add(record.get("id"));
                }
                // the ids in the order the records came, as "drink_water_ids" for drink_waters
                JsonObject answer = ok();
                answer.add(resource + "_ary", answered);
                answer.add(singular(resource) + "_ids", keptIds);
                return answer;
            }
            case "list": case "get": case "fetch": case "check":
                list.forEach(answered::add);
                break;
            case "count": {
                // how many records of the resource the account keeps
                JsonObject counted = ok();
                counted.addProperty("count", list.size());
                return counted;
            }
            case "delete": case "unbind": case "remove": {
                // "drink_water_ids=3,4" or "ids=3,4" names the records by the ids the store gave
                // them; other parameters are matched field by field.
                String named = params.containsKey("ids") ? params.get("ids") : params.get(singular(resource) + "_ids");
                List<String> idList = named == null ? null : Arrays.asList(named.replaceAll("[\\[\\]\" ]", "").split(","));
                boolean removed = idList != null ? list.removeIf(r -> r.has("id") && idList.contains(r.get("id").getAsString()))
                        : list.removeIf(r -> params.entrySet().stream().allMatch(
                        p -> r.has(p.getKey()) && r.get(p.getKey()).getAsString().equals(p.getValue())));
                if (!removed) {
                    return error(40005, "no such record");
                }
                break;
            }
            default:
                return error(40400, "unknown action " + action);
        }
        JsonObject answer = ok();
        answer.add(resource + "_ary", answered);
        if (resource.equals("scale_users") || resource.equals("drink_waters") || resource.equals("third_accounts")) {
            // the scale-user and drink answers list them under the resource's own name
            answer.add(resource, answered);
        }
        return answer;
    }

    /**
     * The revision check answers with the newest release the account has published (apps/create_*)
     * as "app", the way the backend names an update; with none published, without "app".
     */
    private static JsonObject newestRelease(JsonObject answer) {
        JsonArray releases = answer.getAsJsonArray("apps_ary");
        if (releases != null && releases.size() > 0) {
            answer.add("app", releases.get(releases.size() - 1));
        }
        return answer;
    }

    /**
     * The records a store request carries: the entries of a JSON parameter that lists them under
     * the resource's name (e.g. device_json = {"device_binds": [...]}), else the parameters
     * themselves as one record.
     */
    private static List<JsonObject> sentRecords(String resource, Map<String, String> params) {
        List<JsonObject> sent = new ArrayList<>();
        // a JSON array under the resource's own name (girths=[...], or cache_measurements=[...])
        // lists the records as they are
        String listed = params.containsKey(resource) ? params.get(resource) : params.get("cache_" + resource);
        if (listed != null && listed.startsWith("[")) {
            new JsonParser().parse(listed).getAsJsonArray().forEach(e -> sent.add(e.getAsJsonObject()));
            return sent;
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue();
            if (param.getKey().endsWith("_json") && value.startsWith("[{")) {
                // a JSON list of records under a "_json" name (scale_user_json=[{...}])
                new JsonParser().parse(value).getAsJsonArray().forEach(e -> sent.add(e.getAsJsonObject()));
                return sent;
            }
            if (value.startsWith("{")) {
                try {
                    JsonObject json = new JsonParser().parse(value).getAsJsonObject();
                    if (json.has(resource) && json.get(resource).isJsonArray()) {
                        json.getAsJsonArray(resource).forEach(e -> sent.add(e.getAsJsonObject()));
                        return sent;
                    }
                } catch (RuntimeException notJson) {
                    // an ordinary value that happens to start with a brace
                }
            }
        }
        JsonObject record = new JsonObject();
        params.forEach(record::addProperty);
        sent.add(record);
        return sent;
    }

    /** The scale user kept for the same app user on the same scale, or null. */
    private static JsonObject sameScaleUser(List<JsonObject> list, JsonObject record) {
        for (JsonObject r : list) {
            if (r.has("user_id") && r.has("mac") && r.get("user_id").equals(record.get("user_id"))
                    && r.get("mac").equals(record.get("mac"))) {
                return r;
            }
        }
        return null;
    }

    /** Whether the account has a record of resource not yet read (readFlag missing or 0). */
    private boolean unread(String account, String resource, String readFlag) {
        return records.getOrDefault(account + "/" + resource, new ArrayList<>()).stream()
                .anyMatch(r -> !r.has(readFlag) || r.get(readFlag).getAsInt() == 0);
    }

    /** "drink_waters" -> "drink_water", the name of one record of a resource. */
    private static String singular(String resource) {
        return resource.endsWith("s") ? resource.substring(0, resource.length() - 1) : resource;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject r : list) {
            if (r.has(key) && r.get(key).getAsString().equals(value)) {
                return r;
            }
        }
        return null;
    }

    /**
     * The inbox: messages (a page of 20, or "limit", older than "last_id", newest first, with the
     * page's last_id; view_flag 0 until read_messages names them, or names none for all;
     * update_status sets operate_status and operate_flag 0; get_message answers the message's own
     * fields; count_unread) and notices (list_notices, read_notices sets read_flag 1).
     */
    private JsonObject inbox(String account, String resource, String action, Map<String, String> params) {
        List<JsonObject> list = records.computeIfAbsent(account + "/" + resource, k -> new ArrayList<>());
        String readFlag = resource.equals("messages") ? "view_flag" : "read_flag";
        List<String> ids = params.containsKey("ids") && !params.get("ids").isEmpty()
                ? Arrays.asList(params.get("ids").split(",")) : null;
        JsonObject answer = ok();
        if (action.startsWith("read")) {
            list.stream().filter(r -> ids == null || ids.contains(r.get("id").getAsString()))
                    .forEach(r -> r.addProperty(readFlag, 1));
        } else if (action.startsWith("delete")) {
            if (ids == null || !list.removeIf(r -> ids.contains(r.get("id").getAsString()))) {
                return error(40005, "no such record");
            }
        } else if (action.equals("update_status") || action.equals("get_message") || action.startsWith("get_notice")) {
            JsonObject message = find(list, "id", String.valueOf(params.containsKey("id") ? params.get("id") : params.get("notice_id")));
            if (message == null) {
                return error(40005, "no such record");
            }
            if (action.equals("update_status")) {
                message.addProperty("operate_status", Integer.parseInt(params.get("status")));
                message.addProperty("operate_flag", 0);
                if (message.has("b_user_id") && "1".equals(params.get("status")) && accounts.containsKey(message.get("email").getAsString())) {
                    joinFamily(message.get("email").getAsString(), account);
                }
            }
            message.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        } else if (action.equals("count_unread")) {
            answer.addProperty("count", list.stream().filter(r -> !r.has(readFlag) || r.get(readFlag).getAsInt() == 0).count());
        } else if (action.startsWith("list")) {
            long cursor = params.containsKey("last_id") ? Long.parseLong(params.get("last_id")) : 0;
            int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 20;
            JsonArray page = new JsonArray();
            list.stream().filter(r -> cursor == 0 || r.get("id").getAsLong() < cursor)
                    .sorted((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()))
                    .limit(limit).forEach(page::add);
            answer.add(resource + "_ary", page);
            answer.addProperty("last_id", page.size() == 0 ? cursor : page.get(page.size() - 1).getAsJsonObject().get("id").getAsLong());
        } else {
            return error(40400, "unknown action " + action);
        }
        return answer;
    }

    /** The account's records of resource whose field is one of values (comma-separated). */
    private JsonObject matching(String account, String resource, String field, String values) {
        List<String> wanted = values == null ? new ArrayList<>() : Arrays.asList(values.split(","));
        JsonArray found = new JsonArray();
        records.getOrDefault(account + "/" + resource, new ArrayList<>()).stream()
                .filter(r -> r.has(field) && wanted.contains(r.get(field).getAsString())).forEach(found::add);
        JsonObject answer = ok();
        answer.add(resource + "_ary", found);
        return answer;
    }

    /** The internal models a device_json list names, comma-separated. */
    private static String internalModels(String deviceJson) {
        List<String> models = new ArrayList<>();
        if (deviceJson != null) {
            new JsonParser().parse(deviceJson).getAsJsonArray()
                    .forEach(e -> models.add(e.getAsJsonObject().get("internal_model").getAsString()));
        }
        return String.join(",", models);
    }

    private static JsonObject renamed(JsonObject answer, String from, String to) {
        if (answer.has(from)) {
            answer.add(to, answer.remove(from));
        }
        return answer;
    }

    private String newSession(String name) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, name);
        return session;
    }

    private String accountOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    private static String firstOf(Map<String, String> params, String... keys) {
        for (String key : keys) {
            String value = params.get(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /**
     * The unknown measurements of those ids (a scale's weighings the backend gave to no user) go to
     * the account's measurements as the user's; an unknown id is refused and nothing moves.
     */
    private JsonObject allocate(String account, String ids, String userId) {
        List<JsonObject> unknown = records.computeIfAbsent(account + "/unknown_measurements", k -> new ArrayList<>());
        List<JsonObject> picked = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject record = find(unknown, "id", id.trim());
            if (record == null || userId == null) {
                return error(40005, "no such record");
            }
            picked.add(record);
        }
        unknown.removeAll(picked);
        for (JsonObject record : picked) {
            record.addProperty("user_id", userId);
            // in the form the measurement records are listed in (the app's MeasuredDataModel): the
            // user as b_user_id, the time in milliseconds, the stature as the height
            record.addProperty("b_user_id", Long.parseLong(userId));
            record.addProperty("time_stamp", Long.parseLong(record.get("timestamp").getAsString()) * 1000);
            record.addProperty("height", Math.round(record.get("stature").getAsFloat()));
            records.computeIfAbsent(account + "/measurements", k -> new ArrayList<>()).add(record);
        }
        return ok();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 20000);
        answer.addProperty("status_message", "success");
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_message", message);
        return answer;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(key, value);
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
