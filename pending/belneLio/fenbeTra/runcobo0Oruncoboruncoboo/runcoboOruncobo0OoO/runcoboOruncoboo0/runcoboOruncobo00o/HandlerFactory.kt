/*
 * Creates a new Android Handler on each call, bound to the calling thread's Looper.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.os.Handler

internal object HandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }
}
