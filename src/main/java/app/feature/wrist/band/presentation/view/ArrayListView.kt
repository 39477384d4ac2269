/*
 * View contract extending BaseView whose one callback receives an untyped ArrayList.
 */
package app.feature.wrist.band.presentation.view

import com.torravel.foreign.base.BasePresenter.BaseView

import java.util.ArrayList

interface ArrayListView : BaseView {
    fun onArrayList(arrayList: ArrayList<Any>)
}
