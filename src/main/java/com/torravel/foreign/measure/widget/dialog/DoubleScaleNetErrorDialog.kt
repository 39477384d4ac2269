/*
 * Shows a modal dialog for one device model that either opens DoubleScaleNetErrorActivity or just
 * closes. onCreate inflates the layout and gives its root a white background with 30-unit rounded
 * corners. It styles the confirm button with themeColor and the cancel button white with gray
 * text, then wires both buttons.
 */
package com.torravel.foreign.measure.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.activity.DoubleScaleNetErrorActivity
import com.dravanex.runcobo.R

import common.lib.base.ui.shape.ShapeHelper
import common.lib.view.style.ButtonStyles

class DoubleScaleNetErrorDialog(
    context: Context,
    val themeColor:Int,
    var data: TorraVelDeviceModel
) :Dialog(context, R.style.dialog){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_double_scale_net_error)
        // This blocks only taps outside the dialog; the back key still cancels it through Dialog's
        // default.
        setCanceledOnTouchOutside(false)
        val root_ll = findViewById<LinearLayout>(R.id.root_ll)
        root_ll.background = ShapeHelper.createRoundRect(Color.WHITE,30f,30f,30f,30f)

        val okBtn = findViewById<Button>(R.id.okBtn)
        val cancelBtn = findViewById<Button>(R.id.cancelBtn)
        ButtonStyles.applyStyle(okBtn,themeColor,Color.WHITE,16f)
        // 打开网络错误详情页后关闭弹窗
        okBtn.setOnClickListener {
            // Because data is a var read at click time, assigning a new model before the tap
            // changes which device the activity receives.
            context.startActivity(DoubleScaleNetErrorActivity.newIntent(context,data))
            dismiss()
        }
        val gray_333333 = context.resources.getColor(R.color.color_gray_333333)
        val gray_999999 = context.resources.getColor(R.color.color_gray_999999)
        ButtonStyles.applyStyle(cancelBtn,Color.WHITE, gray_333333,16f,gray_999999)
        cancelBtn.setOnClickListener {
            dismiss()
        }
    }
}
