package com.app.main.common.extension.resource

import android.content.Context

/** The string formatRes with the strings argRes filled in, in order. */
fun Context.getFormattedString(formatRes: Int, vararg argRes: Int): String =
    getString(formatRes, *argRes.map { getString(it) }.toTypedArray())
