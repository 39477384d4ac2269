/*
 * Lists the measurements that DeleteDataPresenter loads, and lets the user pick some of them to
 * delete or to hand over to a user. The presenter answers through showUnknownData, and a
 * successful delete or an OK result from UnKnownAssignActivity loads the list again. The three
 * click handlers at the end hold the activity and reach its state only through presenter(),
 * selectedList(), allData(), refreshAdapter() and setBottomVisible. The text of the title bar's
 * right label is the only record of the selection step: choose, then select all, then cancel.
 */
package com.torravel.foreign.measure.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.utils.LoginUtil
import com.torravel.foreign.base.view.activity.BaseTitleBarActivity
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ConfirmDialog
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserManager
import com.dravanex.runcobo.R
import app.core.main.measure.unknown.view.UnknownDataHolderFactory
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseAdapter
import app.scale.foreign.user.measurement.presenter.DeleteDataPresenter
import app.scale.foreign.user.measurement.presenter.DeleteDataView

/**
 * The measurements the backend could not give to a user (a weight far from every user's): listed,
 * then, in choose mode, deleted or given to a user (UnKnownAssignActivity picks the user).
 */
/** The title bar's right label, as TitleBarRightClick reads it. */
internal fun TitleBar.getRightTv(): TextView = rightTv

class UnKnownMeasureDataActivity : BaseTitleBarActivity(), DeleteDataView {

    companion object {
        const val REQUEST_ASSIGN = 100

        fun newIntent(context: Context): Intent = Intent(context, UnKnownMeasureDataActivity::class.java)
    }

    private val presenter by lazy { DeleteDataPresenter(this) }
    /**
     * Holds the rows as last loaded. showUnknownData replaces its contents in place, so the list
     * given to the adapter stays the same object.
     */
    private val dataList = ArrayList<UnKnownData>()
    /**
     * The picked rows, shared by the row callback and the delete, upload and select-all handlers.
     * Each new load empties it.
     */
    private val selected = ArrayList<UnKnownData>()
    private lateinit var listView: RecyclerView
    private lateinit var bottomBar: View
    private lateinit var hintTv: TextView

    /** While true, a tap on a row picks or drops it. */
    var isChooseMode = false

    /** A row per measurement (view type 2), its holder flipping its choose mark on a tap. */
    private val listAdapter by lazy {
        // A tap that leaves a row marked adds that row to selected, and an unmark removes it. Rows
        // of any other type get view type 1.
        BaseAdapter<Any, Any>(holderFactory = UnknownDataHolderFactory(itemColor) { data, _ ->
            if (data.isChoose) selected.add(data) else selected.remove(data)
        }, viewType = { data, _ -> if (data is UnKnownData) 2 else 1 })
    }

    override fun getLayoutId(): Int = R.layout.activity_unknown_measure_data

    override val ctx: Context
        get() = this

    override fun initViews() {
        listView = findViewById(R.id.unknown_data_rv)
        bottomBar = findViewById(R.id.unknown_bottom_bar)
        hintTv = findViewById(R.id.unknown_hint_tv)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = listAdapter
        val deleteBtn = findViewById<Button>(R.id.unknown_delete_btn)
        val deleteClick = HorizontalLayoutDeleteClick(deleteBtn, this)
        deleteBtn.setOnClickListener { deleteClick(it) }
        val uploadBtn = findViewById<Button>(R.id.unknown_upload_btn)
        val uploadClick = HorizontalLayoutUploadClick(uploadBtn, this)
        uploadBtn.setOnClickListener { uploadClick(it) }
        titleBar?.apply {
            title = getString(R.string.unknown_measure_title)
            setRightText(getString(R.string.choose_data))
            val rightClick = TitleBarRightClick(this, this@UnKnownMeasureDataActivity)
            rightTv.setOnClickListener { rightClick(it) }
        }
        // Opens in the plain-list state before the first load. This also sets the right label that
        // TitleBarRightClick compares against.
        setBottomVisible(true)
        reload()
    }

    fun presenter(): DeleteDataPresenter = presenter

    fun selectedList(): ArrayList<UnKnownData> = selected

    fun allData(): List<UnKnownData> = dataList

    fun adapter(): RecyclerView.Adapter<*> = listAdapter

    fun refreshAdapter() = listAdapter.notifyDataSetChanged()

    /**
     * true: the plain list, with its hint and the "choose" label; false: choose mode, with the
     * delete and upload buttons and the "select all" label.
     */
    fun setBottomVisible(visible: Boolean) {
        // The flag is the opposite of visible, so the plain list never takes picks.
        isChooseMode = !visible
        hintTv.visibility = if (visible) View.VISIBLE else View.GONE
        bottomBar.visibility = if (visible) View.GONE else View.VISIBLE
        titleBar?.setRightText(getString(if (visible) R.string.choose_data else R.string.chooseDatedistribution_selectedAll))
    }

    /** Asks the backend again for the measurements still waiting for a user. */
    override fun reload() {
        presenter.loadUnknownData()
    }

    /**
     * A reload leaves choose mode and drops every pick, because the old rows may be deleted or
     * assigned.
     */
    override fun showUnknownData(list: List<UnKnownData>) {
        dataList.clear()
        dataList.addAll(list)
        selected.clear()
        setBottomVisible(true)
        listAdapter.setData(dataList)
        hintTv.text = getString(if (list.isEmpty()) R.string.unknown_measure_empty else R.string.unknown_measure_description)
    }

    /**
     * A finished delete loads the list again, which also empties the selection.
     */
    override fun onDeleteSuccess() = reload()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the measurements were given to the user picked on UnKnownAssignActivity
        if (requestCode == REQUEST_ASSIGN && resultCode == Activity.RESULT_OK) reload()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    override fun showEmpty() {}

    override fun showToast(msg: String) {}
}

/**
 * Asks for confirmation first and deletes only what is picked at the time of the "sure" tap. It
 * does nothing when no row is picked.
 */
internal class HorizontalLayoutDeleteClick(private val button: Button, private val activity: UnKnownMeasureDataActivity) : Function1<View?, Unit> {


    override fun invoke(view: View?) {
        if (activity.selectedList().isNotEmpty())
            ConfirmDialog.Builder()
                    .setTitle(R.string.HistoryViewController_doDelete)
                    .setContext(button.context)
                    .setButtons(R.string.cancel, R.string.sure)
                    .setOnClickListener(object : BaseDialog.OnClickListener {
                        override fun onClick(which: Int) {
                            // 1 is the "sure" button
                            if (which == 1)
                                activity.presenter().delete(activity.selectedList())
                        }
                    }).build().show()
    }
}

internal class HorizontalLayoutUploadClick(private val button: Button, private val activity: UnKnownMeasureDataActivity) : Function1<View?, Unit> {


    override fun invoke(view: View?) {
        if (activity.selectedList().isNotEmpty())
            // A logged-in user picks the target user on UnKnownAssignActivity. The request code
            // 100 matches REQUEST_ASSIGN, which onActivityResult checks before reloading.
            if (LoginUtil.isLogin())
                activity.startActivityForResult(UnKnownAssignActivity.newIntent(button.context, activity.selectedList()), 100)
            else
                activity.presenter().upload(activity.selectedList(), UserManager.instance.currentUser()!!.serverId)
    }
}

/**
 * Reads the current step from the right label's text. "Choose" enters choose mode, and "select
 * all" marks every row and moves the label on to "cancel choose all". Any other text unmarks every
 * row and returns to the plain list.
 */
internal class TitleBarRightClick(private val titleBar: TitleBar, private val activity: UnKnownMeasureDataActivity) : Function1<View?, Unit> {

    override fun invoke(view: View?) {
        // The label's text is compared with the localized string, so the comparison follows the
        // device language.
        if (titleBar.getRightTv().text == titleBar.context.getString(R.string.choose_data)) {
            activity.isChooseMode = true
            activity.setBottomVisible(false)
        } else if (titleBar.getRightTv().text == titleBar.context.getString(R.string.chooseDatedistribution_selectedAll)) {
            for (data in activity.allData()) {
                data.isSelected = true
            }
            // Clears the list before adding all rows, so rows that were already picked are not
            // added twice.
            activity.selectedList().clear()
            activity.selectedList().addAll(activity.allData())
            activity.refreshAdapter()
            // Sets only the label, so the screen stays in choose mode with its buttons shown.
            titleBar.setRightText(titleBar.context.getString(R.string.cancel_choose_all))
        } else {
            for (data in activity.allData()) {
                data.isSelected = false
            }
            activity.selectedList().clear()
            activity.refreshAdapter()
            // setBottomVisible(true) also puts the label back to "choose", which closes the cycle.
            activity.setBottomVisible(true)
        }
        activity.adapter().notifyDataSetChanged()
    }
}
