/*
 * Drives a view that lists measurements not yet tied to a user and lets the user assign them to
 * someone or remove them. Each action joins the chosen entries' ids into one comma-separated
 * string and sends it through DataService. The subscriber then reports back to the view: reload
 * after an assignment, onDeleteSuccess after a removal. On failure, BaseSubscriber's own handling
 * runs first and a log line follows.
 */
package app.scale.foreign.user.measurement.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.result.UnKnownData
import library.core.common.util.helper.log.LogUtil
import app.scale.foreign.user.data.service.DataService

class DeleteDataPresenter(view: DeleteDataView) : BasePresenter<DeleteDataView>(view) {

    /**
     * Nothing loads on start, so the list fills only once loadUnknownData is called.
     */
    override fun onStart() {

    }

    /** The measurements still waiting for a user, shown once the backend answers. */
    fun loadUnknownData() {
        DataService.list()
                .subscribe(object : BaseSubscriber<List<UnKnownData>>(view) {
                    override fun onNext(list: List<UnKnownData>) {
                        view.showUnknownData(list)
                    }
                })
    }

    /**
     * Needs at least one entry, because deleteList[0] is read before any size check. For example,
     * ids 5, 7 and 9 become "5,7,9" in list order, and duplicate ids are kept.
     */
    fun allocate(deleteList: List<UnKnownData>, userId: Long) {

        // comma-separated ids of all entries
        var ids = deleteList[0].id
        if (deleteList.size > 1) {
            var i = 0
            for (data in deleteList) {
                // The first entry already seeds ids, so it is skipped here. i++ compares the old
                // value, so only index 0 fails the test.
                if (i++ != 0) {
                    ids += "," + data.id
                }
            }
        }
        DataService.allocate(ids, userId)
                .subscribe(object : BaseSubscriber<Int>(view) {
                    override fun onNext(integer: Int) {
                        LogUtil.log("dev", ids + "数据成功分配" + userId)
                        view.reload()
                    }

                    override fun onError(e: Throwable) {
                        // The base handling runs before the ids and userId are logged.
                        super.onError(e)
                        LogUtil.log("dev", ids + "分配失败" + userId)
                    }
                })
    }

    /** The measurements go to userId, as allocate gives them. */
    fun upload(list: List<UnKnownData>, userId: Long) = allocate(list, userId)

    fun delete(deleteList: List<UnKnownData>) {
        //delete
        var ids: String = deleteList[0].id.toString()
        if (deleteList.size > 1) {
            var i = 0
            for (data in deleteList) {
                if (i++ != 0) {
                    ids += "," + data.id
                }
            }
        }
        DataService.delete(ids)
                .subscribe(object : BaseSubscriber<Int>(view) {
                    override fun onNext(integer: Int) {
                       LogUtil.log("dev", ids + "数据成功删除")
                        // This is reached only after the backend reports success, never
                        // optimistically.
                        view.onDeleteSuccess()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LogUtil.log("dev", ids + "删除失败")
                    }
                })
    }
}
