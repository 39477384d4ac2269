package com.ixrivio.app.common.data.helper

/** The measure views' data helper: MeasureViewUtils.DataHelperProvider hands out a new one per call. */
class DataHelper
