/*
 * Each invocation of this singleton returns a newly constructed ScaleRepository.
 */
package app.core.main.device.scan

import app.core.main.repository.scale.ScaleRepository

object ScaleRepositoryProvider:()->ScaleRepository{
    override fun invoke(): ScaleRepository {
        return ScaleRepository()
    }
}
