package app.scale.client.data.entity

/** A measurement record as the server sends it: the server's measured data record. */
typealias MeasureRecord = app.scale.core.domain.measure.MeasuredData
