/*
 * Singleton factory function that builds a new RegisterPresenter on each invoke, so separate calls
 * get separate presenter instances.
 */
package com.torravel.foreign.user.view.activity

import kotlin.jvm.functions.Function0
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.RegisterPresenter

internal object RegisterPresenterProvider: Function0<RegisterPresenter> {
    override fun invoke(): RegisterPresenter {
        return RegisterPresenter()
    }
}
