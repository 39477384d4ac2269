/*
 * Produces a new SyncCallbacks on every call, usable as a zero-argument function.
 */
package app.core.main.module.health

import app.core.main.common.sync.manager.SyncCallbacks

object SyncCallbacksFactory : () -> SyncCallbacks {
	override fun invoke(): SyncCallbacks {
		return SyncCallbacks()
	}
}
