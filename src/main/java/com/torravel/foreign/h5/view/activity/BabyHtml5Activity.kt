package com.torravel.foreign.h5.view.activity

import android.content.Context
import android.content.Intent

/** The baby pages (growth charts and records), loaded again when the screen comes back after an edit. */
class BabyHtml5Activity : Html5Activity() {

    override fun onRestart() {
        super.onRestart()
        if (reloadOnResume) {
            mainHandler.post(ReloadAction(this)::invoke)
        }
    }

    companion object {
        fun newIntent(context: Context, url: String, reloadOnResume: Boolean): Intent =
            createIntent(context, url, reloadOnResume).setClass(context, BabyHtml5Activity::class.java)
    }
}

internal class ReloadAction(private val activity: BabyHtml5Activity) : () -> Unit {

    override fun invoke() = activity.reload()

}
