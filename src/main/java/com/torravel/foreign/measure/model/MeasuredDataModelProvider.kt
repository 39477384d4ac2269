package com.torravel.foreign.measure.model

import shared.core.common.measure.store.MeasuredDataStore

object MeasuredDataModelProvider: () -> MeasuredDataStore{

    /**
     * Each call hands the one store of the measurements, so callers all share it.
     */
    override fun invoke()=MeasuredDataStore
}
