package shared.lib.core.data.repository

import app.core.data.repository.measure.MeasuredDataRepository
import shared.lib.core.base.model.WeightRecord

/** The user's latest stored measurements that the goal screen starts from. */
object GoalRepository {

    /** The newest measurement with a weight, or null. */
    fun findWeight(userId: Long): WeightRecord? =
        MeasuredDataRepository.queryByUserId(userId).firstOrNull { (it.weight ?: 0f) > 0f }?.let { WeightRecord(it) }

    /** The newest measurement with a body fat, or null. */
    fun findBodyfat(userId: Long): WeightRecord? =
        MeasuredDataRepository.queryByUserId(userId).firstOrNull { (it.bodyfat ?: 0f) > 0f }?.let { WeightRecord(it) }
}
