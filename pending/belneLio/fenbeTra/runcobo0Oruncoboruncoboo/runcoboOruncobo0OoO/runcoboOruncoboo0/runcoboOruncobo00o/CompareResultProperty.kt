/*
 * Provides read and write access to compareResultData on the CompareViewModel passed to the
 * superclass constructor, together with that property's name and getter signature.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import com.torravel.foreign.measure.bean.CompareResultData
import kotlin.o00O0O00.runcoboo00O0oO0.o0OOO0o

internal class CompareResultProperty(receiver: CompareViewModel) : o0OOO0o(receiver, CompareViewModel::class.java, "compareResultData", "getCompareResultData()Lcom/torravel/foreign/measure/bean/CompareResultData;", 0) {
    override fun get(): Any? = (receiver as CompareViewModel).compareResultData
    /**
     * A null value, or one of another type, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as CompareViewModel).compareResultData = value as CompareResultData
    }
}
