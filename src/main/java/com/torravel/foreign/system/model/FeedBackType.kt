package com.torravel.foreign.system.model

/** A feedback type as a type list receives it: its name and its code. */
data class FeedBackType(val name: String, val type: Int)
