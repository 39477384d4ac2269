package com.torravel.foreign.system.view.activity

import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.runcoboO0O0ooO

/**
 * Consumer that ignores every received error.
 */
object IgnoreErrorConsumer : runcoboO0O0ooO<Throwable> {
    /**
     * Empty body: the error is swallowed and never logged or rethrown.
     */
    override fun belneLio(e: Throwable) {
    }
}
