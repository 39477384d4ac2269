package com.torravel.foreign.h5.view.activity

/**
 * Keeps a strong reference to the activity; every call reloads it.
 */
internal class ReloadAction(private val activity: BabyHtml5Activity) : () -> Unit {

    override fun invoke() = activity.reload()

}
