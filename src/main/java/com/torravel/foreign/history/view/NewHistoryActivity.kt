package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.data.repository.measure.MeasuredDataRepository
import app.core.main.report.export.CsvExportPresenter
import app.core.main.report.export.ExportView
import com.torravel.foreign.measure.view.activity.ShareDataActivity
import app.shared.core.analytics.EventTracker
import app.shared.core.support.permission.Permission
import app.shared.core.support.permission.PermissionHelper
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseAdapter
import com.app.base.common.utils.date.DateUtils
import com.app.core.history.bean.ScaleHistoryBean
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity
import common.support.core.widget.toast.ToastUtils
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Date

/**
 * The history of the signed-in user's measurements of a day (today unless the intent names one),
 * newest first. A row opens that measurement. In select mode rows are picked instead, and the
 * picked ones can be deleted; the export writes the listed measurements to a CSV file.
 */
class NewHistoryActivity : BaseActivity(), ExportView {

    private val presenter by lazy { CsvExportPresenter(this) }
    private val adapter = BaseAdapter<Any, Any>(holderFactory = { NewHistoryActivityFactory() })

    lateinit var historyRv: RecyclerView
    lateinit var bottomLl: LinearLayout
    lateinit var deleteBtn: Button
    lateinit var compareBtn: Button

    private var selectMode = false
    private var normalMode = true
    private var detailOpened = false
    private var busy = false
    private var date = Date()
    private var historyData: List<Any> = emptyList()
    private val selectedList = ArrayList<Any>()
    /** The two measurements a report handed on to be compared (createIntent), null otherwise. */
    private var comparePair: ArrayList<MeasuredDataModel>? = null
    /** Whose history this is when the intent names the user; 0: the current user. */
    private var ownerId = 0L

    /** The last CSV file written. */
    var exportFile: File? = null
        private set

    override val resId: Int
        get() = R.layout.activity_new_history

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun handleIntent(intent: Intent) {
        date = Date(intent.getLongExtra(KEY_DATE, System.currentTimeMillis()))
        comparePair = intent.getParcelableArrayListExtra(KEY_COMPARE_LIST)
        ownerId = intent.getLongExtra(KEY_USER_ID, 0L)
    }

    override fun initViews() {
        historyRv = findViewById(R.id.historyRv)
        bottomLl = findViewById(R.id.bottomLl)
        deleteBtn = findViewById(R.id.deleteBtn)
        compareBtn = findViewById(R.id.compareBtn)
        historyRv.layoutManager = LinearLayoutManager(this)
        historyRv.adapter = adapter
        titleBar?.let {
            it.setTitle(getString(R.string.history_data))
            updateTitleBar(it, true, true)
        }
        deleteBtn.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            presenter.deleteItems(ArrayList(selectedList) as List<ScaleHistoryBean>, false)
        }
        // two or more picked measurements are set side by side
        compareBtn.setOnClickListener {
            startActivity(HistoryDataCompareActivity.newIntent(this, ArrayList(selectedList.filterIsInstance<MeasuredDataModel>())))
        }
        presenter.onCreate()
    }

    override fun initData() {
        val pair = comparePair
        if (pair == null) {
            refreshList(this)
            return
        }
        // select mode with the two handed on picked: compare sets them side by side
        showList(pair)
        setSelectMode(true)
        titleBar?.let { updateTitleBar(it, false, false) }
        pair.forEach { toggle(it) }
    }

    override fun onResume() {
        super.onResume()
        // back from a measurement it opened: it may have changed
        if (detailOpened) {
            detailOpened = false
            refreshList(this)
        }
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        bottomLl.visibility = if (selectMode) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    fun isSelectMode() = selectMode

    fun setNormalMode(normalMode: Boolean) {
        this.normalMode = normalMode
    }

    fun setDetailOpened(detailOpened: Boolean) {
        this.detailOpened = detailOpened
    }

    fun isBusy() = busy

    fun getSelectedList(): MutableList<Any> = selectedList

    fun getHistoryData(): List<Any> = historyData

    /** Whose history this is. */
    fun getCurrentOwner(): Long = if (ownerId > 0L) ownerId else UserManager.userId

    /**
     * The right button enters select mode (normal) or leaves it; the far-right one exports the
     * list.
     */
    fun updateTitleBar(titleBar: TitleBar, normal: Boolean, exportable: Boolean) {
        titleBar.setRightText(getString(if (normal) R.string.choose_data else R.string.cancel))
        if (exportable) titleBar.setRightImage(R.drawable.history_export)
        titleBar.rightIv.visibility = if (exportable) View.VISIBLE else View.GONE
        titleBar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onClick(position: Int) {
                when {
                    position == TitleBar.TAG_TITLE_RIGHT_RIGHT -> onExportClick()
                    normal -> onSelectClick(titleBar)
                    else -> onCancelClick(titleBar)
                }
            }
        })
    }

    private fun onSelectClick(titleBar: TitleBar) {
        this.setSelectMode(true)
        // Sending true tells receivers of CAN_SELECTED_ACTION to allow selection.
        LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", true))
        this.updateTitleBar(titleBar, false, false)
        // An analytics event is logged each time select mode is entered.
        EventTracker.onEvent(this, "app_lishishuju_xuanqu")
    }

    /**
     * Leaves select mode and returns the screen to normal mode.
     */
    private fun onCancelClick(titleBar: TitleBar) {
        this.setSelectMode(false)
        // Sending false tells receivers of CAN_SELECTED_ACTION to turn selection off.
        LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", false))
        this.updateTitleBar(titleBar, true, true)
        // Selections are dropped before the list is refreshed.
        this.getSelectedList().clear()
        refreshList(this)
        this.setNormalMode(true)

        showHistory(getHistoryData())
    }

    /**
     * Writes the history to a file, asking for storage permissions first when either is missing.
     */
    private fun onExportClick() {
        // Clicks while the activity is busy are ignored, so a second file generation never starts.
        if (this.isBusy()) {
            return
        }

        // The file is generated once both storage permissions are available
        if (PermissionHelper.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE") &&
            PermissionHelper.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            generateFile(this)
        } else {
            // Permissions are requested one at a time: write first, then read only after write is
            // granted.
            PermissionHelper.request(this, "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(object :
                Consumer<Permission?> {
                override fun accept(permission: Permission?) {
                    if (permission!!.isGranted()) {
                        PermissionHelper.request(this@NewHistoryActivity, "android.permission.READ_EXTERNAL_STORAGE")
                            .subscribe(object : Consumer<Permission?> {
                                override fun accept(readPermission: Permission?) {
                                    generateFile(this@NewHistoryActivity)
                                }
                            })
                        return
                    }
                    // Reached only when write permission is refused.
                    ToastUtils.show(this@NewHistoryActivity.ctx, this@NewHistoryActivity.getString(R.string.get_write_permission_fail))
                }
            }, object : Consumer<Throwable?> {
                // Any error from the write request is shown as a failed file generation.
                override fun accept(th: Throwable?) {
                    ToastUtils.show(this@NewHistoryActivity.ctx, this@NewHistoryActivity.getString(R.string.file_generate_fail))
                }
            })
        }
    }

    /** A row of a measurement (id: its local id) was tapped outside select mode. */
    fun onPersonClick(id: Long) {
        // The record is looked up by this id together with the current owner.
        val infoBean: MeasuredDataModel? = MeasuredDataRepository.findById(id, this.getCurrentOwner())
        this.setDetailOpened(true)
        // With no matching record, the server id and the timestamp both fall back to 0.
        val valueOf: Long = infoBean?.serverId ?: 0L
        val timestamp = 0L
        val valueOf2: Long = if (infoBean != null) {
            // A record with a null timestamp also opens with 0.
            infoBean!!.timeStamp ?: timestamp
        } else {
            0L
        }
        openHistoryDetail(valueOf, valueOf2)
    }

    /** Opens the owner's measurement of that time (serverId: its id on the server, 0 for none). */
    fun openHistoryDetail(serverId: Long, timestamp: Long) {
        startActivity(CompareDataActivity.newIntent(this, getCurrentOwner(), timestamp, -1))
    }

    fun showHistory(list: List<Any>) {
        adapter.setData(list)
    }

    override fun showList(list: List<Any>) {
        historyData = list
        showHistory(list)
    }

    override fun refresh(isGirth: Boolean, isWater: Boolean) {
        selectedList.clear()
        compareBtn.isEnabled = false
        refreshList(this)
    }

    /** Picks item, or drops it when picked. */
    fun toggle(item: Any) {
        if (!selectedList.remove(item)) selectedList.add(item)
        compareBtn.isEnabled = selectedList.size >= 2
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val KEY_DATE = "key_date"
        const val KEY_COMPARE_LIST = "key_compare_list"
        const val KEY_USER_ID = "key_user_id"

        /** The history of the signed-in user's measurements of the day of date. */
        @JvmStatic
        fun newIntent(context: Context, date: Date = Date()): Intent =
            Intent(context, NewHistoryActivity::class.java).putExtra(KEY_DATE, date.time)

        /**
         * The history in select mode with lastData and curData (userId's, the later one's day)
         * listed and picked, so that compare sets them side by side.
         */
        @JvmStatic
        fun createIntent(context: Context, lastData: MeasuredDataModel, curData: MeasuredDataModel, userId: Long): Intent =
            newIntent(context, curData.date).putParcelableArrayListExtra(KEY_COMPARE_LIST, arrayListOf(lastData, curData))
                .putExtra(KEY_USER_ID, userId)

        /** Loads the shown day's measurements again. */
        @JvmStatic
        fun refreshList(activity: NewHistoryActivity) {
            activity.presenter.loadData(activity.getCurrentOwner(), activity.date)
        }

        /**
         * Writes the listed measurements (the picked ones in select mode) as CSV to the app's
         * files, under history/, and says where.
         */
        @JvmStatic
        fun generateFile(activity: NewHistoryActivity) {
            activity.busy = true
            try {
                val source = if (activity.selectMode && activity.selectedList.isNotEmpty()) activity.selectedList else activity.historyData
                val csv = activity.presenter.buildCsv(source.filterIsInstance<MeasuredDataModel>())
                if (csv.isEmpty()) return
                val dir = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "history")
                dir.mkdirs()
                val file = File(dir, "history_" + DateUtils.formatDateWithPattern(activity.date, "yyyyMMdd") + ".csv")
                file.writeText(csv)
                activity.exportFile = file
                ToastUtils.show(activity, activity.getString(R.string.file_generate_success) + " " + file.absolutePath)
                // and offers the rows to share, as text or as a file
                activity.startActivity(ShareDataActivity.newIntent(activity, csv))
            } catch (e: java.io.IOException) {
                ToastUtils.show(activity, activity.getString(R.string.file_generate_fail))
            } finally {
                activity.busy = false
            }
        }
    }
}
