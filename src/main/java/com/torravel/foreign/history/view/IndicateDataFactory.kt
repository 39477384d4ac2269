/*
 * Function object that returns a new default-constructed IndicateData on every call.
 */
package com.torravel.foreign.history.view

import app.common.core.indicator.model.IndicateData

internal object IndicateDataFactory : () -> IndicateData {
    override fun invoke(): IndicateData {
        return IndicateData()
    }

}
