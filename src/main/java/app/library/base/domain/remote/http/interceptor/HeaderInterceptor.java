package app.library.base.domain.remote.http.interceptor;

import java.io.IOException;

import app.client.domain.core.common.network.helper.ApiHelper;
import app.library.base.domain.util.sp.SpHelper;
import com.torravel.foreign.base.mode.AppMode;
import com.torravel.foreign.domain.base.exception.UrlInterceptException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds what the server reads from every request: the signed-in session, the area code and the
 * app's language. A header whose value is not known yet is left out. A tourist (AppMode offline,
 * no session) sends only what needs no sign-in (ApiHelper's two lists); any other request is
 * intercepted as ApiClient intercepts one offline, and its caller only logs it (ErrorConsumer).
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().newBuilder().query(null).build().toString();
        if (AppMode.isOfflineMode() && SpHelper.getString("session_key", "").isEmpty()
                && !ApiHelper.INSTANCE.isNotNeedLoginUrl(url) && ApiHelper.INSTANCE.isNotApiUrl(url)) {
            throw new UrlInterceptException("网络被拦截");
        }
        Request.Builder builder = chain.request().newBuilder();
        addIfSet(builder, "terminal_user_session_key", SpHelper.getString("session_key", ""));
        addIfSet(builder, "area_code", SpHelper.getString("sp_key_area_code", ""));
        addIfSet(builder, "Accept-Language", SpHelper.getString("sp_key_language", ""));
        return chain.proceed(builder.build());
    }

    private static void addIfSet(Request.Builder builder, String name, String value) {
        if (!value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
