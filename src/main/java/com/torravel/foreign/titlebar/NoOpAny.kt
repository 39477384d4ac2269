/*
 * Function object that accepts any non-null value and does nothing with it.
 */
package com.torravel.foreign.titlebar

private object NoOpAny: (Any) -> Unit {
    override fun invoke(p1: Any) {
    }
}
