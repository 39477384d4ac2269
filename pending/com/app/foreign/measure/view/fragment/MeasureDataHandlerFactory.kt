/*
 * Creates a fresh MeasureDataHandler each time it is invoked as a no-argument function.
 */
package com.app.foreign.measure.view.fragment

import com.app.foreign.common.data.handler.MeasureDataHandler

internal object MeasureDataHandlerFactory : () -> MeasureDataHandler {
    override fun invoke(): MeasureDataHandler {
        return MeasureDataHandler()
    }
}
