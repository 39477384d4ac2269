/*
 * Lists stored scale measurements, each with a spinner of user names whose first entry is nobody,
 * and hands the ones given to a user to the listener. The spinners sit in userPickers in scaleList
 * order, and dispatch pairs them with scaleList by index. A choice maps back to userList at
 * position minus one, and StorageUtils.convertToMeasuredData turns the measurement into a model
 * for that user.
 */
package com.torravel.foreign.measure.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import app.client.core.measure.storage.StorageUtils
import app.module.common.units.UnitUtils
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.dravanex.scale.model.ScaleMeasuredBean
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserModel

/**
 * The scale's stored measurements that fit no single user: each with its weight and time and a
 * choice of user (or nobody); Assign hands the ones given to a user on, worked out for that user.
 */
class StorageDataDispatchDialog private constructor(private val builder: Builder) : Dialog(builder.context!!) {

    interface Listener {
        fun onDispatch(measuredDataModels: List<MeasuredDataModel?>?)
    }

    class Builder {
        internal var listener: Listener? = null
        internal var scaleList: List<ScaleMeasuredBean> = emptyList()
        internal var userList: List<UserModel> = emptyList()
        internal var context: Context? = null

        fun setListener(listener: Listener) = apply { this.listener = listener }
        fun setScaleList(scaleList: List<ScaleMeasuredBean>) = apply { this.scaleList = scaleList }
        fun setUserList(userList: List<UserModel>) = apply { this.userList = userList }
        fun setContext(context: Context) = apply { this.context = context }
        /**
         * The dialog constructor reads context with !!, so building before setContext throws a
         * NullPointerException.
         */
        fun build() = StorageDataDispatchDialog(this)
    }

    /** One choice of user per stored measurement, in the list's order; position 0 is nobody. */
    val userPickers = ArrayList<Spinner>()

    init {
        setTitle(R.string.storage_dispatch_title)
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        // Users [A, B] give [nobody, A, B]; a user without a show name appears as an empty entry.
        val names = listOf(context.getString(R.string.storage_dispatch_nobody)) + builder.userList.map { it.showName ?: "" }
        builder.scaleList.forEach { bean ->
            val data = bean.scaleData
            val text = TextView(context)
            // Shows the weight with its unit suffix, then the time; with no measure time, the text
            // ends in the two spaces.
            text.text = UnitUtils.formatWeightWithSuffix(data.weight.toFloat(), context) + "  " +
                    (data.measureTime?.let { DateUtils.formatDateTimeString(it) } ?: "")
            rows.addView(text)
            val picker = Spinner(context)
            picker.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, names)
            userPickers.add(picker)
            rows.addView(picker)
        }
        val assign = Button(context)
        assign.id = R.id.storage_dispatch_confirm
        assign.setText(R.string.storage_dispatch_confirm)
        assign.setOnClickListener { dispatch() }
        rows.addView(assign)
        val scroll = ScrollView(context)
        scroll.addView(rows)
        setContentView(scroll)
    }

    private fun dispatch() {
        val models = ArrayList<MeasuredDataModel?>()
        builder.scaleList.forEachIndexed { i, bean ->
            val chosen = userPickers[i].selectedItemPosition
            // Choice 2 picks userList[1]. Nobody is skipped and a null conversion is dropped, so
            // the list may be empty.
            if (chosen > 0) StorageUtils.convertToMeasuredData(bean, builder.userList[chosen - 1])?.let { models.add(it) }
        }
        // The dialog closes before the listener runs; with no listener, the models are dropped.
        dismiss()
        builder.listener?.onDispatch(models)
    }
}
