/*
 * A singleton supplier that returns a new, unseeded java.util.Random on each invocation.
 */
package com.torravel.foreign.measure.view.view

import java.util.Random

object PairNetScaleRandomFactory : Function0<Random> {
    override fun invoke(): Random = Random()
}
