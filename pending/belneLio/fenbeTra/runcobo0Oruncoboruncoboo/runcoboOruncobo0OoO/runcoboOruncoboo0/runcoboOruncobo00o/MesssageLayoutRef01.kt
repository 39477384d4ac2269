/*
 * Wraps one MessageHolder's messsageLayout as a bound mutable property reference, so get and set
 * on this reference read and write that holder's field directly.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to MessageHolder.messsageLayout
internal class MesssageLayoutRef01(private val target: MessageHolder) : MutablePropertyReference0Impl(
    target,
    MessageHolder::class.java,
    "messsageLayout", "getMesssageLayout()Landroid/view/ViewGroup;", 0
) {
    override fun get(): Any? {
        return target.messsageLayout
    }

    override fun set(value: Any?) {
        // A null or non-ViewGroup value makes this cast throw before anything is assigned to the
        // holder.
        target.messsageLayout = value as ViewGroup
    }
}
