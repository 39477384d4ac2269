package com.torravel.foreign.base.view.contract

import android.content.Context
import android.content.Intent

/**
 * What a screen offers the presenters and helpers that drive it: its context, its theme colour
 * and navigation.
 */
interface ActivityHost {
    fun getContext(): Context

    fun getThemeColor(): Int

    fun launch(intent: Intent)

    fun startActivityAndFinish(intent: Intent)
}
