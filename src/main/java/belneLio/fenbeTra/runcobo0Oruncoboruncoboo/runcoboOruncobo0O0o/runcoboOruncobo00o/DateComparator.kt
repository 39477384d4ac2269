package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0O0o.runcoboOruncobo00o

import com.torravel.foreign.girth.model.OnGirthModel

import java.util.Comparator

class DateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Both arguments must be OnGirthModel or the cast throws; null dates sort first.
        return compareValues((o1 as OnGirthModel).date, (o2 as OnGirthModel).date)
    }
}
