/*
 * Shows the user list and assigns UnKnownData items to a user. allocateData joins the items' ids
 * into one comma-separated string and sends it with the user id to the allocation service. On
 * success it tells the view to finish; on failure it hides loading and logs the ids and user.
 */
package app.scale.core.measure.ui.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ViewSubscriber
import com.torravel.foreign.measure.result.UnKnownData
import app.scale.core.user.usecase.UserListCase
import app.scale.foreign.user.data.service.DataService as UserAllocateApi
import app.core.common.base.util.log.LogUtils

class UserListPresenter(view: UserListView) : BasePresenter<UserListView>(view) {
    val userListCase = UserListCase()

    override fun loadUserList() {
        view.showUserList(userListCase.queryUserList() as ArrayList)
    }

    fun allocateData(deleteList: MutableList<UnKnownData>, userId: Long) {
        // join the ids of all items with commas
        var ids = deleteList[0].id
        if (deleteList.size > 1) {
            // For ids a, b and c this builds "a,b,c"; a single item leaves just its own id.
            deleteList.forEachIndexed { index, unKnownData ->
                if (index != 0) {
                    ids = ids + "," + unKnownData.id
                }
            }
        }
        UserAllocateApi.allocate(ids, userId).subscribe(object : ViewSubscriber<Int>(view) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.hideLoading()
                LogUtils.log("he", "$ids" + "分配失败" + userId)
            }

            override fun onNext(t: Int) {
                LogUtils.log("he", "$ids" + "数据成功分配" + userId)
                view.finishAllocate()
            }

        })

    }
}
