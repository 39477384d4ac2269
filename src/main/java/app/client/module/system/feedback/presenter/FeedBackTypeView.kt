/*
 * Contract for a screen that receives a list of FeedBackType values to display through showTypes.
 */
package app.client.module.system.feedback.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.FeedBackType

interface FeedBackTypeView : BasePresenter.BaseView {
    fun showTypes(list: List<FeedBackType>)
}
