/*
 * Sends the app's HTTP traffic through OkHttp, turning JSON replies into Gson JsonObjects. One
 * instance is built by init and then shared through getInstance. The main API calls (get, post,
 * put, delete) all go through request. That method uses the shared client, checks reachability
 * first, then maps HTTP and status_code failures to typed exceptions or local broadcasts. The
 * token and profile helpers each build a fresh OkHttpClient, return null on failure and often
 * broadcast DEAL_FITBIT_ACTION. getStream and download run asynchronously and send failures to the
 * main thread.
 */
package app.library.base.domain.remote.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.base.exception.UrlInterceptException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import app.library.base.domain.remote.http.interceptor.HeaderInterceptor;
import app.client.domain.core.common.network.helper.ApiHelper;
import app.library.base.domain.remote.http.download.listener.DownloadListener;
import app.library.base.domain.remote.http.download.client.DownloadClientFactory;
import app.library.base.domain.network.state.NetworkState;
import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.cache.DataCache;
import app.library.base.domain.util.sp.SpHelper;

import common.indicator.BaseIndicator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Holds one process-wide instance in the static field instance, replaced on every init call.
 * Callers must run init before getInstance, or they get null. The synchronous methods block on the
 * network, so Android requires them to run off the main thread.
 */
public class ApiClient {
    private static final String CHARSET = "UTF-8";
    private static ApiClient instance;
    /**
     * Shared client for request and getStream: it adds HeaderInterceptor and logging, with 30 s
     * connect and read timeouts.
     */
    private final OkHttpClient client;
    private JsonParser parser;
    /**
     * Static, so setDebug affects every instance. The logging level reads it only once, in the
     * constructor, while sendDebugError reads it on each call.
     */
    private static boolean debug = false;
    public final Context context;//上下文
    private DataCache cache;
    /**
     * Built with a 20 s connect and 300 s read timeout for long transfers; download itself uses a
     * client from DownloadClientFactory instead.
     */
    public final OkHttpClient downloadClient;
    /**
     * Checked by request before each call, so requests can be blocked while offline.
     */
    private NetworkState networkState;

    /**
     * Interceptors run in the order they are added, so the logging interceptor sees the headers
     * that HeaderInterceptor has already set.
     */
    private ApiClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Fixed when the instance is built: setDebug(true) must come before init for request
        // bodies to be logged.
        logging.setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        this.client = builder.build();
        this.parser = new JsonParser();
        this.context = context;

        OkHttpClient.Builder builderDownload = new OkHttpClient.Builder();
        builderDownload.connectTimeout(20, TimeUnit.SECONDS);
        builderDownload.readTimeout(300, TimeUnit.SECONDS);
        this.downloadClient = builderDownload.build();

        networkState = new NetworkState();

    }

    /**
     * Appends params.toQueryString() after a single '?' without checking whether url already has a
     * query. For example, base "…/list" and a query string "page=2" give "…/list?page=2".
     */
    public static String buildGetUrl(String url, RequestParams params) {

        return url + "?" + params.toQueryString();
    }

    /**
     * Returns whatever init last stored, or null if init has not run yet.
     */
    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Only in debug mode, sends a local broadcast carrying the code, message and URL, so a debug
     * screen can show the failure; otherwise it does nothing.
     */
    private void sendDebugError(int code, String msg, String url) {
        if (debug) {
            Intent intent = new Intent("broadcast_debug_error");
            intent.putExtra("extra_error_code", code);
            intent.putExtra("extra_error_msg", msg);
            intent.putExtra("extra_error_url", url);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

    }

    /**
     * Call before init if HTTP body logging should also turn on; later calls only change the error
     * broadcasts.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Blocking core of get, post, put and delete. It returns the parsed object, or null after a
     * 40302 logout, and otherwise throws a typed exception. With withCode false, any HTTP 200 JSON
     * object is returned without a status_code check.
     */
    private JsonObject request(final String url, String method, RequestParams params, boolean withCode) {
        String _url = url;
        Request.Builder builder = new Request.Builder();
        // GET carries params in the query string, while POST, PUT and DELETE carry them as the body. Any
        // other method name throws before any network work.
        switch (method) {
            case "POST":
                builder.post(params.toRequestBody());
                break;
            case "GET":
                _url = buildGetUrl(url, params);
                break;
            case "PUT":
                builder.put(params.toRequestBody());
                break;
            case "DELETE":
                builder.delete(params.toRequestBody());
                break;
            default:
                throw new RuntimeException("方法错误");
        }
        try {
            // Throws UrlInterceptException before any network I/O only when all three tests agree:
            // isNotNeedLoginUrl is false, the network is unavailable, and isNotApiUrl is true. The
            // helpers see the raw url, not the GET url with its query.
            if (!ApiHelper.INSTANCE.isNotNeedLoginUrl(url) && !networkState.isAvailable() && ApiHelper.INSTANCE.isNotApiUrl(url)) {
                LogUtils.d("网络被拦截     :" + url);
                throw new UrlInterceptException("网络被拦截");
            }


            // Copied into a final local so the request tag and the debug-error broadcasts use the
            // same full URL, including the GET query.
            final String finalUrl = _url;

            Request request = builder
                    .url(_url)
                    .tag(finalUrl)
                    .build();
            // Synchronous execute through the Firebase Performance wrapper, so the call is timed.
            // It throws IOException on transport failure, which the catch below wraps.
            Response response  = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response.code() != HttpURLConnection.HTTP_OK) {
                sendDebugError(response.code(), response.message(), finalUrl);
                // Closed before throwing so the unread body does not hold the connection. The
                // response code can still be read afterwards, because it is not part of the body.
                response.close();
                throw new HttpResponseErrorException(response.code());
            } else {
              String responseString = response.body().string();
                // Gson throws unchecked exceptions if the body is not valid JSON or not an object,
                // and those pass through the IOException catch untouched.
                JsonObject result = parser.parse(responseString).getAsJsonObject();
                if (!withCode) {
                    return result;
                } else {
                    // Success at the HTTP level still needs the server's own status_code. Only
                    // 20000 counts as success.
                    int statusCode = result.getAsJsonPrimitive("status_code").getAsInt();

                    switch (statusCode) {
                        case 20000:
                            return result;
                        // Session-expired code: a logout broadcast carries the server's
                        // status_message, and then the switch falls out to return null instead of
                        // throwing.
                        case 40302:
                            LogUtils.d("he", "session失效，需要返回登陆界面");
                            Intent intent = new Intent("kit_new_action_user_logout");
                            intent.putExtra("key_other_login", true);
                            intent.putExtra("key_other_login_message", result.get("status_message").getAsString());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            break;
                        default:
                            // A missing status_message becomes an empty string, so
                            // BizErrorException always receives a non-null message. For example,
                            // {"status_code":50001} throws BizErrorException(50001, "").
                            String statusMessage = "";
                            if (result.has("status_message")) {
                                statusMessage = result.get("status_message").getAsString();
                            }
                            sendDebugError(statusCode, statusMessage, finalUrl);
                            throw new BizErrorException(statusCode, statusMessage);

                    }
                    // Reached only from the 40302 branch, so callers get null rather than an
                    // exception for an expired session.
                    return null;
                }
            }
        } catch (IOException e) {
            // Transport failures are reported with code 0 and rethrown as the unchecked
            // MyNetworkException, so callers do not need to handle IOException.
            LogUtils.d("he", "出现网络异常"+e.getMessage());
            sendDebugError(0, e.getMessage(), _url);
            throw new MyNetworkException(e);
        }

    }

    /**
     * Builds a new instance and replaces any earlier one, then attaches the cache. Objects that
     * kept the previous instance still hold it.
     */
    public static ApiClient init(Context context, DataCache cache) {
        instance = new ApiClient(context);
        instance.cache = cache;
        return instance;
    }

    /**
     * DELETE carries params as the body, like PUT, and always checks status_code.
     */
    public JsonObject delete(String url, RequestParams ajaxParams) {
        return request(url, "DELETE", ajaxParams, true);
    }

    /**
     * PUT sends params as the body and always checks status_code, like post(url, params).
     */
    public JsonObject put(String url, RequestParams ajaxParams) {
        return request(url, "PUT", ajaxParams, true);
    }
//刷新fitbit的token

    public JsonObject refreshAccessToken(String url, RequestParams ramParams) {
        // Uses a fresh OkHttpClient with OkHttp defaults, so HeaderInterceptor, logging and the 30
        // s timeouts do not apply. The Authorization header comes from AuthConfig.authorization,
        // not from a per-user token.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = ramParams.toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Authorization", AuthConfig.authorization)
                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            // Only exactly 200 is accepted here. Any other code, or an IOException, returns null
            // and broadcasts DEAL_FITBIT_SWITCH=false.
            if(response.code() == 200){
                String result = response.body().string();
                LogUtils.d("he","refreshAccessToken");
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {
                LogUtils.e("refreshAccessToken:"+response.body().string());
                // The error body is read for logging, which also consumes it; the listener then
                // gets the switch state false.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
                return null;
            }

        } catch (IOException e) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            LogUtils.e("refreshAccessToken:"+e.getMessage());
            e.printStackTrace();
            return null;
        }

    }//销毁fitbit的token

    /**
     * Same request shape as refreshAccessToken, but success is any 2xx and both failure paths
     * broadcast DEAL_FITBIT_SWITCH=true instead of false.
     */
    public JsonObject revokeFitbit(String url, RequestParams ramParams) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = ramParams.toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Authorization", AuthConfig.authorization)
                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            if(response.isSuccessful()){
                String result = response.body().string();
                LogUtils.d("he","revokeFitbit"+result);
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {
                LogUtils.e("revokeFitbit:"+response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",true));
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",true));
            LogUtils.e("revokeFitbit:"+e.getMessage());
            return null;
        }

    }

    /**
     * POSTs form-encoded params on a fresh default client and returns the parsed JSON only on
     * exactly 200. It returns null on any other code or on IOException, and sends no broadcast.
     */
    public JsonObject revokeGoogleToken(String url, RequestParams ramParams) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = ramParams.toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            if(response.code() == 200){
                String result = response.body().string();
                LogUtils.d("revokeGoogleToken","revokeGoogleToken"+result);
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {
                // Closes the unread body on the failure path, since nothing else consumes it here.
                response.close();
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Streams a GET through the shared client asynchronously; the InputStream goes to
     * indicator.onNext.
     */
    public void getStream(final String url, final BaseIndicator<InputStream> indicator) {
        String _url = url;
        Request request = new Request.Builder()
                .url(_url)
                .build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request),new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Failures are posted to the main looper, so indicator.onError runs on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        indicator.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream inputStream = response.body().byteStream();
                // Runs on OkHttp's callback thread, not the main thread. The stream stays tied to
                // the response body, so the receiver reads it from there.
                indicator.onNext(inputStream);
            }
        });
    }

    /**
     * Runs on a client from DownloadClientFactory, not the downloadClient field. The returned Call
     * lets the caller cancel. Transport failures and HTTP error statuses reach listener.onError from here.
     */
    public Call download(final String url, final String destName, final DownloadListener listener) {
        String _url = url;
        Request request = new Request.Builder()
                .url(_url)
                .build();
        Call call = DownloadClientFactory.create(listener).newCall(request);
        FirebasePerfOkHttpClient.enqueue(call,new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.d("http", "文件路径是：", destName);
                // Non-2xx replies are closed and sent through onFailure, so they reach
                // listener.onError on the main thread the same way transport errors do. For
                // example, a 404 becomes IOException("HTTP 404").
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File file = new File(destName);
                File dir = file.getParentFile();
                // Creates missing parent directories so the FileOutputStream can open. A bare file
                // name with no parent path skips this step.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }

                // Deletes any earlier file at destName first, so the download always starts from
                // an empty file.
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    int byteRead = 0;
                    // Copies in 4 KiB chunks until read returns -1 at end of stream, so the whole
                    // body is never held in memory.
                    byte[] buffer = new byte[1024 * 4];
                    InputStream inputStream = response.body().byteStream();
                    while ((byteRead = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }

                    inputStream.close();
                    fileOutputStream.flush();
                } finally {
                    // Runs even if a read or write throws, so both the connection and the file
                    // handle are released. Such an exception still leaves onResponse.
                    response.close();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            }
        });
        return call;
    }//fitbit获取authentication

    /**
     * POSTs form-encoded params with AuthConfig.authorization on a fresh default client and
     * accepts any 2xx. A non-2xx reply or an IOException returns null and broadcasts
     * DEAL_FITBIT_SWITCH=false.
     */
    public JsonObject fitbitGetAuthentication(String url, RequestParams params) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = params.toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Authorization", AuthConfig.authorization)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")

                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            if(response.isSuccessful()){
                String result = response.body().string();
                LogUtils.d("he","fitbitGetAuthentication");
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {
                LogUtils.e("fitbitGetAuthentication:"+response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            LogUtils.e("fitbitGetAuthentication:"+e.getMessage());
            return null;
        }

    }

    /**
     * The Authorization header is tokenType, a space, then accessToken; for example, "Bearer" and
     * "abc" give "Bearer abc". The reply is parsed only on 200 or 201.
     */
    public JsonObject fitbitRequest(String url, RequestParams params, String accessToken,String tokenType ) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = params.toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Authorization", tokenType+" "+ accessToken)

                .build();
        Response response  = null;
        try {
            response = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            LogUtils.d("he","response"+response);
            // 201 is accepted alongside 200, so created-resource replies count as success; every
            // other code returns null with a false broadcast.
            if(response.code() == 200||response.code() == 201){
                String result = response.body().string();
                LogUtils.d("he",result);
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {

                LogUtils.e("fitbitRequest:"+response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
                return null;
            }

        } catch (IOException e) {
            LogUtils.e("fitbitRequest:"+e.getMessage());
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            return null;
        }

    }

    /**
     * Like fitbitRequest, but also sends a unit system in Accept-Language, taken from the stored
     * language area.
     */
    public JsonObject fitbitUploadValue(String url, RequestParams params, String accessToken,String tokenType ) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = params.toRequestBody();
        // Read from SpHelper with an empty-string default, so the switch below never sees null
        // from this default.
        String areaType = SpHelper.INSTANCE.getString("sp_key_language_area", "", 0L);
        String scale ="METRIC";

        // Maps the stored area to a unit system: "US" gives US, "GB" gives UK, and anything else,
        // including an empty value, gives METRIC.
        switch (areaType){
            case "US":
                scale = "US";
                break;
            case "GB":
                scale = "UK";
                break;
            default:
                scale = "METRIC";

        }
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Authorization", tokenType+" "+ accessToken)
                .header("Accept-Language",scale)
                .build();
        Response response  = null;
        try {
            response = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            LogUtils.d("he","response"+response);
            if(response.code() == 200||response.code() == 201){
                String result = response.body().string();
                LogUtils.d("he",result);
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {

                LogUtils.e("fitbitUploadValue:"+response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
                return null;
            }

        } catch (IOException e) {
            LogUtils.e("fitbitUploadValue:"+e.getMessage());
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            return null;
        }


    }

    /**
     * Lets the caller skip the status_code check; with withCode false, any HTTP 200 JSON object is
     * returned as is.
     */
    public JsonObject get(String url, RequestParams ajaxParams, boolean withCode) {
        return request(url, "GET", ajaxParams, withCode);
    }

    /**
     * Defaults to checking status_code, so non-20000 codes throw BizErrorException.
     */
    public JsonObject get(String url, RequestParams ajaxParams) {
        return request(url, "GET", ajaxParams, true);
    }
//获取googleinfo

    public JsonObject getGoogleInfo(String url, String accesstoken) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Unlike the tokenType + token helpers, accesstoken is sent as the whole Authorization
        // value, so the caller must include any scheme prefix. The method returns null on any code
        // other than 200 or on IOException, without broadcasting.
        Request request = new Request.Builder()
                .url(url)
                .method("GET",null)
                .header("Content-Type", "application/json")
                .header("Authorization", accesstoken)
                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            if(response.code() == 200){
                String result = response.body().string();
                LogUtils.d("getGoogleInfo","getGoogleInfo"+result);
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }//获取googletoke

    /**
     * POSTs form-encoded params on a fresh default client and returns the parsed JSON only on
     * exactly 200; otherwise it returns null without broadcasting.
     */
    public JsonObject getGoogleToken(String url, RequestParams ramParams) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = ramParams.toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            if(response.code() == 200){
                String result = response.body().string();
                LogUtils.d("getGoogleToken","getGoogleToken");
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    public void cancel(String tag) {
    }

    /**
     * Exposes the shared client, with its interceptors and timeouts, to code that builds its own
     * calls.
     */
    public OkHttpClient getClient() {
        return client;
    }
//获取用户信息

    public JsonObject getProfile(String url,  RequestParams ramParams, String accessToken, String tokenType) {
        // The request has no method set, so OkHttp sends a GET, and ramParams is not sent. 200 or
        // 201 is parsed; other codes or an IOException broadcast DEAL_FITBIT_SWITCH=false and
        // return null.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", tokenType+" "+ accessToken)
                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            LogUtils.d("getProfile","response"+response);
            if(response.code() == 200||response.code() == 201){
                String result = response.body().string();
                LogUtils.d("getProfile",result);
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {

                LogUtils.e("getProfile:"+response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));

                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("getProfile:"+e.getMessage());
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            return null;

        }
    }

    /**
     * Returns the cache attached by init, or null if init passed none.
     */
    public DataCache getCache() {
        return cache;
    }

    /**
     * Checks status_code by default, so only 20000 replies are returned.
     */
    public JsonObject post(String url, RequestParams ajaxParams) {
        return request(url, "POST", ajaxParams, true);
    }

    /**
     * With withCode false, any HTTP 200 JSON object is returned without looking at status_code.
     */
    public JsonObject post(String url, RequestParams ajaxParams, boolean withCode) {
        return request(url, "POST", ajaxParams, withCode);
    }
//更新用户信息

    public JsonObject updateProfile(String url, RequestParams ramParams,String accessToken,String tokenType) {
        // POSTs params with a tokenType + accessToken header and accepts any 2xx. A non-2xx reply
        // returns null and broadcasts DEAL_FITBIT_SWITCH=false.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = ramParams.toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .header("Authorization", tokenType+" "+ accessToken)
                .build();
        try {
            Response response  = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request));
            if(response.isSuccessful()){
                String result = response.body().string();
                LogUtils.d("he",result);
                JsonObject resultObject = parser.parse(result).getAsJsonObject();
                return resultObject;
            }
            else {
                LogUtils.e("updateProfile:"+response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
                return null;
            }

        } catch (IOException e) {
            // This transport-failure path returns null without sending the DEAL_FITBIT_ACTION
            // broadcast that the non-2xx path sends.
            LogUtils.e("updateProfile:"+e.getMessage());
            e.printStackTrace();
            return null;
        }

    }
}
