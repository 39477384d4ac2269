/*
 * Lets the user pick which user some unknown measurements belong to. initViews reads the
 * UnKnownData list from the launching intent, sets up the title, the list view and the OK button,
 * and only then asks UserListPresenter to load users. The presenter calls back showUserList, which
 * shows them through EmptyIndicatorBase. On OK, the first selected user's serverId is passed with
 * the data to allocateData. When the presenter calls finishAllocate, the activity returns
 * RESULT_OK and closes.
 */
package com.torravel.foreign.measure.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.view.activity.BaseTitleBarActivity
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.user.model.UserModel
import com.dravanex.runcobo.R
import lib.scale.core.feature.assign.adapter.EmptyIndicatorBase
import lib.scale.core.feature.assign.adapter.isSelected
import app.scale.core.measure.ui.presenter.UserListPresenter
import app.scale.core.measure.ui.presenter.UserListView
import app.core.common.base.util.log.LogUtils as L
import app.common.ui.util.drawable.DrawableUtils

class UnKnownAssignActivity : BaseTitleBarActivity(), UserListView {

    /**
     * Filled from the intent extra in initViews, so it must not be read before that runs.
     */
    lateinit var dataList: ArrayList<UnKnownData>

    lateinit var adapter: EmptyIndicatorBase
    lateinit var userList: ArrayList<UserModel>
    private val presenter by lazy { UserListPresenter(this) }
    lateinit var recyclerView: RecyclerView
    lateinit var okBtn: Button

    companion object {

        const val EXTRA_DATA_KEY = "extra_data"
        /**
         * The list goes in as a Parcelable extra under EXTRA_DATA_KEY, which is the key initViews
         * reads it back with.
         */
        fun newIntent(context: Context, selectDataList: java.util.ArrayList<UnKnownData>): Intent {
            return Intent(context, UnKnownAssignActivity::class.java)
                    .putExtra(EXTRA_DATA_KEY, selectDataList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unknown_assign
    }

    override fun handleIntent(intent: Intent) {
    }

    override fun initViews() {
        // The !! throws if the activity is started without the extra, for example when it is not
        // launched through newIntent.
        dataList = intent.getParcelableArrayListExtra(EXTRA_DATA_KEY)!!
        titleBar?.apply {
            title = getString(R.string.select_user)
            titleTv.setTextColor(Color.BLACK)
        }
        recyclerView = findViewById(R.id.recycleView)
        okBtn = findViewById(R.id.sureBtn)
        okBtn.background = DrawableUtils.createButtonBackground(itemColor)
        okBtn.setOnClickListener {
            // userList is set only in showUserList, so a click before the presenter delivers the
            // list does nothing.
            if (!::userList.isInitialized) return@setOnClickListener
            L.e("UnKnownAssignActivity", userList.toString())
            // Assign the unknown measurements to the first selected user
            userList.find { it.isSelected }?.apply {
                presenter.allocateData(dataList, serverId)
            }
        }

        // This runs last because showUserList writes to recyclerView, which must already be found.
        presenter.loadUserList()
    }

    override val ctx: Context
        get() = this

    /**
     * Each call replaces userList and builds a new adapter. The OK handler searches this same list
     * object for the selected user.
     */
    override fun showUserList(list: ArrayList<UserModel>) {
        userList = list
        adapter = EmptyIndicatorBase(context, userList, itemColor)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }


    override fun hideLoading() {
    }

    /**
     * RESULT_OK tells the caller that allocation has completed.
     */
    override fun finishAllocate() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
