/*
 * Supplies a new Handler bound to the calling thread's Looper on each invoke.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0O0o.runcoboOruncobo00o

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler {
        // Throws on threads without a prepared Looper, because myLooper then returns null.
        return Handler(Looper.myLooper()!!)
    }

}
