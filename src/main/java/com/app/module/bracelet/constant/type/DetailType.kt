package com.app.module.bracelet.constant.type

/** What a statistics chart shows: one bar per day, per week or per month. */
object DetailType {
    const val DAY = 0
    const val WEEK = 1
    const val MONTH = 2
}
