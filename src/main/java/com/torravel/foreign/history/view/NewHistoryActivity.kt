package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.ext.font
import app.core.data.repository.measure.MeasuredDataRepository
import app.core.main.report.export.CsvExportPresenter
import app.core.main.report.export.ExportView
import com.torravel.foreign.measure.view.activity.ShareDataActivity
import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils
import app.shared.core.analytics.EventTracker
import app.shared.core.support.permission.Permission
import app.shared.core.support.permission.PermissionHelper
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseAdapter
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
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
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import java.io.File
import java.util.Date

/**
 * The history of the signed-in user's measurements of a day (today unless the intent names one),
 * newest first. A row opens that measurement. In select mode rows are picked instead, and the
 * picked ones can be deleted; the export writes the listed measurements to a CSV file.
 */
class NewHistoryActivity : BaseActivity(), ExportView {

    private val presenter by lazy { CsvExportPresenter(this) }
    private val adapter = BaseAdapter<Any, Any>(holderFactory = { HistoryHolder() })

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
        refreshList(this)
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
    fun getCurrentOwner(): Long = UserManager.userId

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
    private fun onPersonClick(id: Long) {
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

    private fun toggle(item: Any) {
        if (!selectedList.remove(item)) selectedList.add(item)
        compareBtn.isEnabled = selectedList.size >= 2
        adapter.notifyDataSetChanged()
    }

    /** A measurement's row: its time, weight and body fat; picked or not in select mode. */
    private inner class HistoryHolder : BaseViewHolder<Any>() {
        lateinit var checkTv: TextView
        lateinit var timeTv: TextView
        lateinit var weightTv: TextView
        lateinit var bodyFatTv: TextView

        override fun createView(context: Context): View = context.linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(dip(15), dip(14), dip(15), dip(14))
            checkTv = textView { font(16f, 0x333333); minWidth = dip(28) }
            timeTv = textView { font(14f, 0x333333) }
            weightTv = textView { font(14f, 0x333333); gravity = Gravity.END }
            bodyFatTv = textView { font(14f, 0x999999); gravity = Gravity.END }
            listOf(timeTv, weightTv, bodyFatTv).forEach {
                it.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            }
        }

        override fun initData(data: Any, index: Int) {
            val md = data as MeasuredDataModel
            checkTv.visibility = if (selectMode) View.VISIBLE else View.GONE
            checkTv.text = if (selectedList.contains(md)) "\u2713" else "\u25CB"
            checkTv.setTextColor(if (selectedList.contains(md)) getThemeColor() else Color.GRAY)
            timeTv.text = DateUtils.formatDateWithPattern(md.date, DateUtils.TIME_PATTERN)
            weightTv.text = UnitUtils.formatWeightWithSuffix(md.weight ?: 0f, context)
            val bodyFat = md.bodyfat ?: 0f
            bodyFatTv.text = if (bodyFat > 0f) NumberUtils.formatOneDecimalText(bodyFat) + "%" else "--"
        }

        override fun onItemClick(data: Any, index: Int) {
            if (selectMode) toggle(data) else onPersonClick((data as MeasuredDataModel).localId)
        }
    }

    companion object {
        const val KEY_DATE = "key_date"

        /** The history of the signed-in user's measurements of the day of date. */
        @JvmStatic
        fun newIntent(context: Context, date: Date = Date()): Intent =
            Intent(context, NewHistoryActivity::class.java).putExtra(KEY_DATE, date.time)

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
