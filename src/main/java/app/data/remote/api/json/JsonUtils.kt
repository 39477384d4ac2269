/*
 * Converts between JSON text, Gson trees, typed objects and string maps using one shared, lazily
 * created Gson and JsonParser. Response bodies are parsed into a JsonObject, which parseJsonToMap
 * can flatten into string pairs, while fromJson and toJson map typed objects.
 */
package app.data.remote.api.json

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.ResponseBody

object JsonUtils {

    private val gson: Gson by lazy {
        Gson()
    }
    private val jsonParser: JsonParser by lazy {
        JsonParser()
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped; an IOException yields an
     * empty string.
     */
    private fun readAssetFile(fileName: String, context: Context): String {

        val sb = StringBuilder()
        try {
            val assetManager = context.assets
            val br = BufferedReader(InputStreamReader(assetManager.open(fileName)))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    // Keeps only entries whose value reads as a non-empty string.
    fun parseJsonToMap(jsonObject: JsonObject): Map<String, String> {
        val map = HashMap<String, String>()
        for ((key, value) in jsonObject.entrySet()) {
            // JsonNull, arrays and objects are not primitives and are skipped; numbers and
            // booleans are kept as their string form.
            if (null != value && value.isJsonPrimitive && !TextUtils.isEmpty(value.asString)) {
                map[key] = value.asString
            }
        }
        return map
    }

    @Throws(IOException::class)
    fun parseResponse(responseBody: ResponseBody?): JsonObject {
        return if (responseBody != null) {
            // string() reads the whole body; asJsonObject throws if the root is not an object.
            jsonParser.parse(responseBody.string()).asJsonObject
        } else {
            // A null body gives an empty object, not an error.
            JsonObject()
        }
    }

    fun <T> fromJson(json: String, clz: Class<T>): T {
        return gson.fromJson(json, clz)
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }
}
