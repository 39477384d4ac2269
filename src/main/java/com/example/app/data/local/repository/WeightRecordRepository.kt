package com.example.app.data.local.repository

import app.core.data.repository.measure.MeasuredDataRepository
import com.example.app.mapper.weight.WeightRecord

/** The weight records, stored with the measurements. */
object WeightRecordRepository {
    fun insert(record: WeightRecord) = MeasuredDataRepository.save(record.measurement)
}
