package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.content.Context
import android.view.View
import android.widget.TextView
import app.base.ui.ext.font
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.textView

/** A group of a comparison's rows, headed by its title. */
class CompareGroupModel(val title: String)

/** An empty row of a comparison, height dp high. */
class CompareBlankModel(val height: Int)

/** The title row of a group of compared indicators. */
class CompareGroupItemUi(context: Context) : BaseViewHolder<CompareGroupModel>() {
    lateinit var titleTv: TextView

    override fun createView(context: Context): View = context.frameLayout {
        setPadding(dip(20), dip(12), dip(20), dip(4))
        titleTv = textView { font(15f, 0x333333) }
    }

    override fun initData(data: CompareGroupModel, index: Int) {
        titleTv.text = data.title
    }
}

/** An empty row between groups. */
class CompareBlankItemUi : BaseViewHolder<CompareBlankModel>() {
    override fun createView(context: Context): View = context.frameLayout {}

    override fun initData(data: CompareBlankModel, index: Int) {
        view.minimumHeight = view.dip(data.height)
    }
}
