/*
 * Contract for building a View from a Context; BaseViewHolder.initView calls it and stores the
 * result.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio

import android.content.Context
import android.view.View

interface ViewCreator{
    fun createView(context: Context):View
}
