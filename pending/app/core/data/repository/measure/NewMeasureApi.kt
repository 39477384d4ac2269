package app.core.data.repository.measure

import app.core.data.common.api.measure.MeasureApi

internal object NewMeasureApi : () -> MeasureApi {

  /**
   * Each call builds a new MeasureApi; nothing is cached here.
   */
  override fun invoke(): MeasureApi {
    return MeasureApi()
  }
}
