package com.torravel.foreign.measure.model

import data.measure.local.store.source.MeasuredDataStore

object MeasuredDataModelProvider: () -> MeasuredDataStore{

    /**
     * Each call builds a new store, so callers never share one through this provider.
     */
    override fun invoke()=MeasuredDataStore()
}
