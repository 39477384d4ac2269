/*
 * Singleton factory function that returns a freshly constructed UserManager, imported here as
 * QuestionApi, on every invoke.
 */
package com.torravel.foreign.user.view.activity

import kotlin.jvm.functions.Function0
import app.core.lib.user.manager.UserManager as QuestionApi

internal object ApiProvider : Function0<QuestionApi> {
    override fun invoke(): QuestionApi {
        return QuestionApi()
    }
}
