// Stand-in for JsBridge (com.apkfuns.jsbridge), which Maven Central does not serve: a module of
// methods a page's JavaScript calls, answering through its callback as {"code": 0, "data": ...} or
// {"code": error}.
package com.apkfuns.jsbridge.module;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsStaticModule {

    protected void responseOK(JBCallback callback, Object data) {
        callback.apply(answer(0, data));
    }

    protected void responseError(JBCallback callback, int code) {
        callback.apply(answer(code, null));
    }

    private static JSONObject answer(int code, Object data) {
        try {
            return new JSONObject().put("code", code).putOpt("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
