package com.torravel.foreign.system.view.activity

import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.runcoboO0O0ooO

import lib.core.data.model.Response

/**
 * Consumer that ignores every received response.
 */
object IgnoreResponseConsumer : runcoboO0O0ooO<Response> {
    /**
     * Empty on purpose: each response is accepted and dropped.
     */
    override fun belneLio(t: Response) {

    }
}
