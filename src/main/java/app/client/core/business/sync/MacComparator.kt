package app.client.core.business.sync

import com.torravel.foreign.measure.model.TorraVelDeviceModel

import java.util.Comparator

/**
 * Orders device models by their mac field.
 */
class MacComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast, so any other element type throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as TorraVelDeviceModel).mac, (b as TorraVelDeviceModel).mac)
}
