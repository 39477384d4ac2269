/*
 * Builds the user list synchronously from the local user table and the measurement repository,
 * then passes it with CurUserManager's current user to MineAdapter. The list is rebuilt each time
 * the fragment resumes or is shown again. MineAdapter calls back into onUserClick and
 * onUserDelete. A delete goes to the server through ExtraQuestionApi and reloads the list only if
 * it succeeds.
 */
package com.torravel.foreign.user.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.data.repository.measure.MeasuredDataRepository
import app.core.lib.user.mapper.UserModelMapper
import app.core.module.data.remote.extra.ExtraQuestionApi
import app.core.data.common.base.db.DaoManager
import com.dravanex.runcobo.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.ui.fragment.BaseFragment
import com.torravel.foreign.user.model.CurUserManager
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.BabyDetailActivity
import com.torravel.foreign.user.view.activity.UserEditActivity
import com.torravel.foreign.user.view.adapter.MineAdapter

/**
 * The user's own page, the main screen's last tab: settings, adding a member, questions and
 * feedback, then the account's users with their last weight. A tap on a user makes them the
 * current user and opens their profile; a member slid away is deleted once confirmed.
 */
class MineFragment : BaseFragment(), MineAdapter.OnUserActionListener {

    /**
     * Both are assigned in onViewCreated, and refresh reads adapter, so refresh must not run
     * before the view exists.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: MineAdapter

    private val extraApi = ExtraQuestionApi()

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Nothing is set up here; the list is wired in onViewCreated instead.
     */
    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.mine_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // setListener returns the adapter itself, so the adapter can be built and registered in
        // one expression.
        adapter = MineAdapter(requireContext(), (requireActivity().application as BaseApplication).themeColor).setListener(this)
        recyclerView.adapter = adapter
        // Gives the adapter's slideManager the list's touch events, which it needs for the sliding
        // rows.
        recyclerView.addOnItemTouchListener(adapter.slideManager)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips the reload, and onHiddenChanged covers the moment it is shown.
        if (!isHidden) refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view check matters because this callback can arrive before onViewCreated, while
        // recyclerView and adapter are still unassigned.
        if (!hidden && view != null) refresh()
    }

    /** The account's users, its own first, each with the weight and time of its last measurement. */
    fun refresh() {
        val users = UserModelMapper().toUserModels(DaoManager.daoSession.userDao.loadAll())
            .sortedBy { if (it.userType == 0) 0 else 1 }
        for (user in users) {
            // Picks the measurement with the newest timeStamp, treating a null timeStamp as 0. A
            // user with no measurements keeps the weight and time fields the mapper produced.
            MeasuredDataRepository.queryByUserId(user.serverId).maxByOrNull { it.timeStamp ?: 0L }?.let {
                user.weight = it.weight ?: 0f
                user.measureTime = it.date
            }
        }
        // The current user is passed before the list, so the new rows are bound against it.
        adapter.setCurrentUser(CurUserManager.curUser)
        adapter.setUserList(users)
    }

    override fun onUserClick(user: UserModel) {
        CurUserManager.curUser = user
        adapter.setCurrentUser(user)
        // Users with categoryType 1 open the baby detail screen, and every other user opens the
        // edit screen by serverId.
        startActivity(if (user.categoryType == 1) BabyDetailActivity.newIntent(requireContext(), user)
                      else UserEditActivity.editIntent(requireContext(), user.serverId))
    }

    override fun onUserDelete(user: UserModel) {
        extraApi.deleteUser(user).subscribe(object : BaseSubscriber<Any>(true) {
            override fun onNext(t: Any) {
                // onNext runs only after the server accepts the delete, so a failure leaves the
                // list as it was. This line stops CurUserManager from keeping a deleted user.
                if (CurUserManager.curUser?.serverId == user.serverId) CurUserManager.curUser = null
                refresh()
            }
        })
    }
}
