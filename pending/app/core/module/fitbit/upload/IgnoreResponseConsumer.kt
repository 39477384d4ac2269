/*
 * A shared singleton handler that takes each ResponseData passed to it and drops it unused.
 */
package app.core.module.fitbit.upload

import app.core.net.model.ResponseData

import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.runcoboO0O0ooO

object IgnoreResponseConsumer : runcoboO0O0ooO<ResponseData> {
    /**
     * Ignores the response.
     */
    override fun belneLio(value: ResponseData) {

    }

}
