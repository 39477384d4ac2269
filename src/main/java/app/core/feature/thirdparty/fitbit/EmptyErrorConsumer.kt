/*
 * Swallows each Throwable passed to accept without doing anything.
 */
package app.core.feature.thirdparty.fitbit

import io.reactivex.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        //do nothing
    }
}
