package lib.scale.core.feature.assign.mvp

import app.scale.core.data.user.UserListApi
import app.scale.foreign.user.data.service.DataService
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.result.UnKnownData

/** Lists the users of this phone and gives the unknown measurements to the one picked. */
class UnKnownAssignPresenter(view: UnKnownAssignView) : BasePresenter<UnKnownAssignView>(view) {

    fun loadUsers() {
        val users = ArrayList(UserListApi().loadLocalUsers())
        if (users.isEmpty()) view.onDataEmpty() else view.showUserList(users)
    }

    fun assignUser(dataList: List<UnKnownData>, userId: Long) {
        DataService.allocate(dataList.joinToString(",") { it.id }, userId)
                .subscribe(object : BaseSubscriber<Int>(view.ctx) {
                    override fun onNext(code: Int) {
                        view.finishWithResult()
                    }
                })
    }
}
