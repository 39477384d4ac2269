/*
 * Function object that returns a new default-constructed BabyHistoryData on every call.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.measure.model.BabyHistoryData

internal object BabyHistoryDataFactory : () -> BabyHistoryData {
    override fun invoke(): BabyHistoryData {
        return BabyHistoryData()
    }

}
