/*
 * Singleton factory function that builds a new UserEditPresenter on each invoke, so separate calls
 * get separate presenter instances.
 */
package com.torravel.foreign.user.view.activity

import kotlin.jvm.functions.Function0
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.UserEditPresenter

internal object UserEditPresenterProvider: Function0<UserEditPresenter> {
    override fun invoke(): UserEditPresenter {
        return UserEditPresenter()
    }
}
