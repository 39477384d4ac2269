/*
 * A shared singleton handler that accepts any Throwable and discards it without action.
 */
package app.core.module.fitbit.upload

import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.runcoboO0O0ooO

object IgnoreErrorConsumer : runcoboO0O0ooO<Throwable> {
    /**
     * Ignores errors.
     */
    override fun belneLio(error: Throwable) {
    }

}
