package app.library.base.domain.remote.http.interceptor;

import java.io.IOException;

import app.library.base.domain.util.sp.SpHelper;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds what the server reads from every request: the signed-in session, the area code and the
 * app's language. A header whose value is not known yet is left out.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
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
