/*
 * Sends Firebase Analytics events tagged with the device brand, model and OS release, and builds
 * error event names from request URLs.
 */
package app.core.main.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsUtils {

    /**
     * 打点
     */
    @JvmStatic
    fun trackEvent(context: Context?, eventId: String?, vararg args: Pair<String, String>) {
        // A null context or event id drops the event without logging anything.
        if (context == null) return
        if (eventId == null) return
        FirebaseAnalytics.getInstance(context).apply {
            val bundle = Bundle().apply {
                putString("cellphone_type", Build.BRAND + " " + Build.MODEL)
                putString("system_type", "${Build.VERSION.RELEASE}_${Build.VERSION.SDK_INT}")
            }
            args.iterator().apply {
                while (hasNext()) {
                    next().apply {
                        // Caller pairs go in after the device keys, so a pair named cellphone_type
                        // or system_type overwrites that value.
                        bundle.putString(first, second)
                    }
                }
            }

            logEvent(eventId, bundle)
        }
    }

    /**
     * 根据url生成错误事件名
     */
    fun errorName(url: String): String {
        val split = url.split("/")
        // Keeps the last path segment without its query, so a/b/login?x=1 gives error_login, and a
        // URL ending in a slash gives error_.
        return "error_" + split[split.size - 1].split("?")[0]
    }

}
