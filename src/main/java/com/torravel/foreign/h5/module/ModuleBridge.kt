package com.torravel.foreign.h5.module

import android.webkit.JavascriptInterface
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import org.json.JSONObject

/**
 * A page's way to a module of the app (Html5Activity registers it under the module's class name):
 * call(method, params) runs the module's @JSBridgeMethod of that name with the page's parameters (a JSON
 * object) and gives back, as text, what the method resolved or rejected with; "" for a method the module lacks.
 */
class ModuleBridge(private val module: JsStaticModule) {

    @JavascriptInterface
    fun call(method: String, params: String): String {
        val target = module.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JSBridgeMethod::class.java) }
            ?: return ""
        val json = JSONObject(params.ifEmpty { "{}" })
        val values = json.keys().asSequence().associateWith { json.get(it) }
        var answer: Any? = null
        val callback = JBCallback { args -> answer = args.firstOrNull() }
        target.invoke(module, JBMap(values), callback, callback)
        return answer?.toString() ?: ""
    }
}
