/*
 * Singleton no-argument function object that returns a newly constructed HistoryComponent on each
 * call.
 */
package com.torravel.foreign.history.view

import app.shared.core.data.history.item.HistoryComponent
import kotlin.jvm.internal.Lambda

/**
 * The arity 0 passed to Lambda matches the no-argument function type implemented here.
 */
object NewHistoryActivityFactory : Lambda<HistoryComponent>(0), () -> HistoryComponent {
    override fun invoke(): HistoryComponent {
        return HistoryComponent()
    }
}
