/*
 * Creates a fresh MeasureViewModel each time it is invoked as a no-argument function.
 */
package com.app.foreign.measure.view.fragment

import com.app.foreign.measure.viewmodel.MeasureViewModel

internal object MeasureViewModelFactory : () -> MeasureViewModel {
    override fun invoke(): MeasureViewModel {
        return MeasureViewModel()
    }
}
