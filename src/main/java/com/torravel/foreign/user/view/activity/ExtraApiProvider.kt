/*
 * Singleton factory function that constructs a new ExtraQuestionApi each time it is invoked.
 */
package com.torravel.foreign.user.view.activity

import kotlin.jvm.functions.Function0
import app.core.module.data.remote.extra.ExtraQuestionApi

internal object ExtraApiProvider: Function0<ExtraQuestionApi> {
    override fun invoke(): ExtraQuestionApi {
        return ExtraQuestionApi()
    }
}
