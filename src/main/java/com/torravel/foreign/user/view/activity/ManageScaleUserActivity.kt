/*
 * Shows and edits the users bound to a scale, identified by a MAC address passed in the launching
 * Intent. initViews reads the extras, shows an empty-list tip, then asks ScaleUserPresenter to
 * load users. The presenter answers through setUserList, showLoadError, removeUser or
 * showCancelBindFailed. A delete tap in ScaleUserAdapter goes to the presenter's unbindScaleUser,
 * and a successful unbind filters the local userList copy and redraws it. If any user was unbound,
 * leaving the page sends a local broadcast before finishing.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.scale.main.presentation.manageuser.ScaleUserPresenter
import app.scale.main.presentation.manageuser.ManageScaleUserView
import app.common.ui.util.drawable.DrawableUtils
import app.common.ui.support.helper.list.decoration.DividerDecoration
import com.gyf.immersionbar.ImmersionBar
import app.shared.core.user.view.adapter.ScaleUserAdapter
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.user.bean.ScaleUsersBean
import com.dravanex.runcobo.R
import kotlinx.android.synthetic.main.activity_manage_scaleuser.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ManageScaleUserActivity  : BaseActivity(), ManageScaleUserView {

    /**
     * Built lazily, so the presenter is created on first use in initViews and gets this activity
     * as its view.
     */
    private val presenter by lazy { ScaleUserPresenter(this) }

    private val adapter  by lazy { ScaleUserAdapter(this,applicationThemeColor) }

    private val layoutManager by lazy { LinearLayoutManager(this) }

    private var scaleUserNumber = DEFAULT_SCALE_USER_NUMBER

    /**
     * Stays an empty string when the Intent has no MAC extra, and is passed as-is to every load
     * and unbind call.
     */
    private var mac = ""

    /**
     * Set by removeUser after a successful unbind and read by finishPage.
     */
    private var hasUnbindUser = false

    /**
     * Local copy of the loaded users; removeUser filters this list instead of reloading from the
     * presenter.
     */
    private val userList = ArrayList<ScaleUsersBean>()

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun handleIntent(intent: Intent) {

    }

    override fun initViews() {
        main.setBackgroundColor(applicationThemeColor)
        //titleBar设置
        titleBar?.apply {
            backBtn.imageResource = R.drawable.btn_back
            backgroundColor = applicationThemeColor
            setOnBackListener {
                finishPage()
            }
        }
        // The extras must be read before the load below, so that the load uses the MAC from the
        // launching Intent.
        intent?.let {
            scaleUserNumber = it.getIntExtra(EXTRA_SCALE_USER_NUMBER,DEFAULT_SCALE_USER_NUMBER)
            mac = it.getStringExtra(EXTRA_SCALE_MAC) ?: ""
        }

        manage_scale_user_Rv.layoutManager = layoutManager
        manage_scale_user_Rv.adapter = adapter
        //加分割线
        manage_scale_user_Rv.addItemDecoration(DividerDecoration.Builder().setStartPadding(dip(20)).setEndPadding(dip(20))
                                                   .setColor(getContext().resources.getColor(R.color.list_divider_color)).build())

        //初始化提示
        showNoTips()
        //loading处理
        presenter.loadScaleUsers(mac)
        //点击事件
        h5_reload_btn.setOnClickListener {
            // This retry button is made visible only by showErrorView, and it repeats the same
            // load.
            presenter.loadScaleUsers(mac)
        }
        adapter.setOnDeleteListener(object :ScaleUserAdapter.OnDeleteListener{
            override fun onDelete(userId: String) {
                // Only requests the unbind; the list changes later, when the presenter calls
                // removeUser.
                presenter.unbindScaleUser(mac,userId)
            }
        })

    }

    /**
     * Sets the state shown before any data arrives: the empty-user tip, with the list gone and the
     * reload button hidden.
     */
    private fun showNoTips() {
        //没有称用户提示
        manage_scale_user_content_Tv.visibility = View.VISIBLE
        manage_scale_user_Rv.visibility = View.GONE
        error_root_Rly.visibility = View.VISIBLE
        h5_error_tv.text = getString(R.string.no_scale_user_text)
        userIconIv.setImageResource(R.drawable.no_scale_user_icon)
        // The button background is set only here; showErrorView later changes just its text and
        // visibility.
        h5_reload_btn.background = DrawableUtils.createSolidDrawable(applicationThemeColor,dip(5))
        h5_reload_btn.visibility = View.GONE
    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this).reset().statusBarColorInt(applicationThemeColor).fitsSystemWindows(false).statusBarDarkFont(true).keyboardEnable(true).init()
    }

    /**
     * Both the title bar back button and the hardware back key lead here, so neither path skips
     * the broadcast.
     */
    fun finishPage(){

        if (hasUnbindUser)
            // Sent only when at least one user was unbound during this visit to the page.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_scale_user_insufficient_finish_action"))
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key, so the default finish cannot bypass finishPage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override val resId: Int
        get() = R.layout.activity_manage_scaleuser

    override fun setUserList(data: List<ScaleUsersBean>) {
        // Clears the list before adding, so a repeated load, such as a reload, replaces the
        // entries instead of appending to them.
        userList.clear()
        userList.addAll(data)
        showUserList(userList)
    }

    /**
     * 显示用户数据
     */
    private fun showUserList(scaleUserList: List<ScaleUsersBean>) {
        manage_scale_user_content_Tv.visibility = View.VISIBLE


        // A non-empty list shows the RecyclerView; an empty list shows the same tip as showNoTips.
        if (!scaleUserList.isEmpty()) {
            this.manage_scale_user_Rv.visibility = View.VISIBLE
            error_root_Rly.visibility = View.GONE
            adapter.setData(scaleUserList)

        } else {
            this.manage_scale_user_Rv.visibility = View.GONE
            error_root_Rly.visibility = View.VISIBLE
            h5_error_tv.text = getString(R.string.no_scale_user_text)
            userIconIv.setImageResource(R.drawable.no_scale_user_icon)
            h5_reload_btn.visibility = View.GONE
        }

    }

    override fun removeUser(userId: String) {
        // Set before filtering, even when userId matches no entry.
        hasUnbindUser = true
        showToast(getString(R.string.cancel_bind_success))
        // Keeps every bean whose userId differs, so all entries sharing that id are dropped. For
        // example, removing B from A, B, C leaves A, C. Removing the last user falls into the
        // empty branch of showUserList.
        val temp = ArrayList<ScaleUsersBean>()
        for (scaleUsersBean in userList) {
            if (scaleUsersBean.userId != userId) {
                temp.add(scaleUsersBean)
            }
        }
        userList.clear()
        userList.addAll(temp)

        showUserList(userList)
    }

    override fun showLoadError() {
        showErrorView()
    }

    override fun showCancelBindFailed() {
        showToast(getString(R.string.cancel_bind_failed))
    }

    /**
     * 显示错误视图
     */
    private fun showErrorView() {
        // Unlike the empty state, this hides the header text and shows the reload button.
        manage_scale_user_content_Tv.visibility = View.GONE
        this.manage_scale_user_Rv.visibility = View.GONE
        error_root_Rly.visibility = View.VISIBLE
        h5_error_tv.text = getString(R.string.data_loading_exception)
        userIconIv.setImageResource(R.drawable.h5_error)
        h5_reload_btn.text = getString(R.string.reload)
        h5_reload_btn.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_SCALE_USER_NUMBER = 8
        private val EXTRA_SCALE_USER_NUMBER = "extra_scale_user_number"
        private val EXTRA_SCALE_MAC = "extra_scale_mac"
        /**
         * Builds the same Intent as newIntent; the mac given here is the one later used for
         * loading and unbinding.
         */
        fun getCallIntent(context: Context, scaleUserNumber: Int, mac: String): Intent = newIntent(context, scaleUserNumber, mac)

        fun newIntent(context: Context,scaleUserNumber:Int,mac: String): Intent {
            val intent = Intent(context,ManageScaleUserActivity::class.java)
            intent.putExtra(EXTRA_SCALE_USER_NUMBER,scaleUserNumber)
            intent.putExtra(EXTRA_SCALE_MAC,mac)
            return intent
        }
    }

}
