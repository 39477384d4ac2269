/*
 * Exposes the LocalBroadcastManager instance for an Activity's context.
 */
package com.app.core.ext

import android.app.Activity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

val Activity.localBroadcastManager: LocalBroadcastManager get() = LocalBroadcastManager.getInstance(this)
