package com.torravel.foreign.user.model

import app.library.base.domain.util.sp.SpHelper

/** Whether this phone's account took a third-party account in (a merge). */
object AccountMergeState {
    private const val KEY_MERGED = "key_account_merged"

    fun setMerged(merged: Boolean) = SpHelper.put(KEY_MERGED, merged)

    fun isMerged(): Boolean = SpHelper.getBoolean(KEY_MERGED, false)
}
