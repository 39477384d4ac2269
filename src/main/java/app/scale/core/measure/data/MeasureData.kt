package app.scale.core.measure.data

import com.torravel.foreign.measure.model.MeasuredDataModel

/** The measurement the home measure screen shows, as it was saved. */
class MeasureData(val measuredDataModel: MeasuredDataModel?)
