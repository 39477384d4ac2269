package com.torravel.foreign.base

/** Screen navigation: what a screen that others navigate through offers them. */
object BaseNavigation {
    /** A screen that navigation goes through. */
    interface Navigator
}
