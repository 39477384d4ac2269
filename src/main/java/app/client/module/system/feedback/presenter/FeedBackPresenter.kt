/*
 * Builds the feedback menu and routes a chosen entry to a screen. initData pushes FeedBackItem
 * entries to the view, each a localized label plus an integer type. openFeedBack takes one such
 * type and starts the matching activity. Login state comes from the constructor flag, from
 * LoginHelper.isLogin() and from openFeedBack's own argument.
 */
package app.client.module.system.feedback.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.login.LoginHelper
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.system.view.activity.FeedBackActivity
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity
import com.dravanex.runcobo.R
import app.client.module.device.scale.connection.ScaleConnection

class FeedBackPresenter(view: FeedBackView) : BasePresenter<FeedBackView>(view) {

    /**
     * Only the secondary constructor sets this. initData reads it, but openFeedBack does not,
     * because its parameter of the same name shadows it.
     */
    private var isLogin = false

    constructor(view: FeedBackView, isLogin: Boolean) : this(view) {
        this.isLogin = isLogin
    }

    /**
     * Entries appear in list order: types 4, then 5 if shown, then 2, 3 and 0.
     */
    override fun initData() {
        var list = arrayListOf<FeedBackItem>()
        list.add(createItem(view.ctx.resources.getString(R.string.feedBack_cannotReceiveEmailCode), 4))
        // The scale connection entry (type 5) is hidden only for a logged-out user with a connected scale
        if (isLogin || LoginHelper.isLogin() || !ScaleConnection().isConnected()) {
            list.add(createItem(view.ctx.resources.getString(R.string.scale_connect_problem), 5))
        }
        list.add(createItem(view.ctx.resources.getString(R.string.feedBack_use), 2))
        list.add(createItem(view.ctx.resources.getString(R.string.feedBack_advice), 3))
        list.add(createItem(view.ctx.resources.getString(R.string.feedBack_other), 0))
        view.showListData(list)
    }

    /**
     * Type 5 opens BleDetectionDescActivity with 1 when isLogin or LoginHelper reports a login.
     * Any other type opens FeedBackActivity when isLogin is true, else FeedBackNoLoginActivity.
     * For example, type 5 with neither login goes to FeedBackNoLoginActivity.
     */
    fun openFeedBack(type: Int, isLogin: Boolean = false) {
        if (isLogin) {
            if (type == 5)
                view.ctx.startActivity(BleDetectionDescActivity.newIntent(view.ctx, 1))
            else
                view.ctx.startActivity(FeedBackActivity.newIntent(view.ctx, type))
        } else {
            if (type == 5 && LoginHelper.isLogin()) {
                view.ctx.startActivity(BleDetectionDescActivity.newIntent(view.ctx, 1))
            } else {
                view.ctx.startActivity(FeedBackNoLoginActivity.newIntent(view.ctx, type))
            }
        }
    }

    fun createItem(name: String, type: Int): FeedBackItem {
        return FeedBackItem(name, type)
    }
}
