package com.torravel.foreign.base

/** What the application gives the screens and dialogs that ask for its component. */
interface AppComponent {
    fun getThemeColor(): Int
}
