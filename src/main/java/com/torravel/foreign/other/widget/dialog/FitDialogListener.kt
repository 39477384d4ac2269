package com.torravel.foreign.other.widget.dialog

/** Hears the choice made in a FitConnectDialog. */
interface FitDialogListener {
    fun onGoogleFitConnect()
    fun onSkip()
}
