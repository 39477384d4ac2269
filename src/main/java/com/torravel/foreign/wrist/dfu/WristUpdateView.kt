package com.torravel.foreign.wrist.dfu

import com.torravel.foreign.base.BasePresenter

/** The firmware update screen: the update's start, progress and end. */
interface WristUpdateView : BasePresenter.BaseView {
    fun onUpdateStart()

    fun updateProgress(percent: Int)

    fun onUpdateSucceeded()

    fun onUpdateFailed()
}
