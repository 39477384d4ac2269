/*
 * Screen for editing the small, middle and big cup capacities of the logged-in user. On open it
 * fills three fields from CupCapacityHelper; on confirm it checks each value against 100..5000 and
 * stores all three with SpHelper, or toasts the first error and saves nothing. Two flags track the
 * soft keyboard: nowKeyBoardShow is set by showKeyboard2 and cleared by the hideKeyboardWithToken
 * override. nextClickShowKeyBoard is flipped by row clicks and set by isTouchOutsideEditText, so a
 * row click on an already focused field can bring the keyboard back.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.common.core.feature.cup.CupCapacityHelper
import app.common.ui.support.util.DensityUtils
import app.common.ui.util.drawable.DrawableUtils
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.dravanex.runcobo.R
import common.support.core.widget.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_cup_type_select.*

class CupTypeSelectActivity : BaseActivity() {

    // True after showKeyboard2 requests the keyboard and false after hideKeyboardWithToken; a row
    // click on a focused field does nothing while it is true.
    private var nowKeyBoardShow = false
    // Flipped by each row click on a focused field while the keyboard is hidden, and the keyboard
    // is shown only when it was true before the flip. Example: flag false, so the first click only
    // sets it true and the second click shows the keyboard and resets it to false. A touch outside
    // both the field and its row sets it to true directly.
    private var nextClickShowKeyBoard = false

    override fun initViews() {
        titleBar?.setTitleText(resources.getString(R.string.cup_type_setting))
        loadCupCapacity()
        //保存
        cupTypeSureBtn.setOnClickListener {
            saveCupCapacity()

        }
        //修改小杯设置
        smallCupSetLl.setOnClickListener {
            // The first tap on a row focuses its field, puts the cursor after the last character
            // and requests the keyboard.
            if (!smallCupValueEt.hasFocus()) {
                smallCupValueEt.requestFocus()
                smallCupValueEt.setSelection(smallCupValueEt.text.length)
                showKeyboard2(smallCupValueEt)
            } else {
                if (!nowKeyBoardShow){
                    if (nextClickShowKeyBoard) {
                        this@CupTypeSelectActivity.showKeyboard2(smallCupValueEt)
                    }
                        nextClickShowKeyBoard=!nextClickShowKeyBoard
                }
            }
        }
        //修改中杯设置
        middleCupSetLl.setOnClickListener {
            // Same focus and toggle handling as the small cup row, for the middle field.
            if (!middleCupValueEt.hasFocus()) {
                middleCupValueEt.requestFocus()
                middleCupValueEt.setSelection(middleCupValueEt.text.length)
                showKeyboard2(middleCupValueEt)
            } else {
                if (!nowKeyBoardShow){
                    if (nextClickShowKeyBoard) {
                        this@CupTypeSelectActivity.showKeyboard2(middleCupValueEt)
                    }
                    nextClickShowKeyBoard=!nextClickShowKeyBoard
                }
            }
        }
        //修改大杯设置
        bigCupSetLl.setOnClickListener {
            // Same focus and toggle handling as the small cup row, for the big field.
            if (!bigCupValueEt.hasFocus()) {
                bigCupValueEt.requestFocus()
                bigCupValueEt.setSelection(bigCupValueEt.text.length)
                showKeyboard2(bigCupValueEt)
            } else {
                if (!nowKeyBoardShow){
                    if (nextClickShowKeyBoard) {
                        this@CupTypeSelectActivity.showKeyboard2(bigCupValueEt)
                    }
                    nextClickShowKeyBoard=!nextClickShowKeyBoard
                }
            }
        }
    }

    /**
     * 保存容量
     */
    private fun saveCupCapacity() {
        // With no current user nothing is checked or saved, no toast appears and the screen stays
        // open.
        val userId = UserManager.currentUser?.serverId ?: return
        // Empty, non-numeric or Int-overflowing text gives null and then 0, which fails the check
        // as too small; for example "" gives 0 and capacity_too_small.
        val smallCapacity = smallCupValueEt.text.toString().toIntOrNull() ?: 0
        val middleCapacity = middleCupValueEt.text.toString().toIntOrNull() ?: 0
        val bigCapacity = bigCupValueEt.text.toString().toIntOrNull() ?: 0
        val smallError = getCapacityError(smallCapacity)
        val middleError = getCapacityError(middleCapacity)
        val bigError = getCapacityError(bigCapacity)
        // Only the first error is shown, checked in the order small, middle, big, and nothing is
        // stored unless all three pass.
        if (!TextUtils.isEmpty(smallError)) {
            ToastUtils.show(this, smallError)
        } else
            if (!TextUtils.isEmpty(middleError)) {
                ToastUtils.show(this, middleError)
            } else
                if (!TextUtils.isEmpty(bigError)) {
                    ToastUtils.show(this, bigError)
                } else {
                    // Each capacity is stored under its own key together with the user id.
                    SpHelper.put("key_cup_capacity_small", smallCapacity, userId, 1)
                    SpHelper.put("key_cup_capacity_mid", middleCapacity, userId, 1)
                    SpHelper.put("key_cup_capacity_big", bigCapacity, userId, 1)
                    ToastUtils.show(this, getString(R.string.saveSuccess))
                    finish()
                }
    }

    /**
     * 获取水杯错误信息
     */
    private fun getCapacityError(capacity: Int): String {
        // An empty string means the value is valid; the allowed range is inclusive, so 99 is too
        // small, 100 and 5000 pass, and 5001 is too big.
        var errorMsg = ""
        if (capacity < 100) {
            errorMsg = getString(R.string.capacity_too_small)
        } else
            if (capacity > 5000) {
                errorMsg = getString(R.string.capacity_too_big)
            }
        return errorMsg
    }

    /**
     * 加载杯子容量
     */
    private fun loadCupCapacity() {
        val userId = UserManager.currentUser?.serverId ?: return
        // Index 0, 1 and 2 are read as small, middle and big, matching the fields they fill.
        val smallCapacity = CupCapacityHelper.getCupCapacity(userId, 0)
        val middleCapacity = CupCapacityHelper.getCupCapacity(userId, 1)
        val bigCapacity = CupCapacityHelper.getCupCapacity(userId, 2)
        smallCupValueEt.setText(smallCapacity.toString())
        middleCupValueEt.setText(middleCapacity.toString())
        bigCupValueEt.setText(bigCapacity.toString())
    }

    private fun showKeyboard2(editText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag on the next line is set as soon as the request is made, whether or not the
        // input method actually shows.
        imm.showSoftInput(editText, 0)
        nowKeyBoardShow = true
    }

    override fun hideKeyboardWithToken(token: IBinder?) {
        super.hideKeyboardWithToken(token)
        nowKeyBoardShow = false
    }

    /**
     * 触摸点在输入框外时返回 true，并在触摸点也在对应设置行外时标记下次点击弹出键盘
     */
    override fun isTouchOutsideEditText(v: View?, ev: MotionEvent): Boolean {
        // A null view or one that is not an EditText always gives false.
        if (v != null && v is EditText) {
            // The same array is later reused to hold the row's position.
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The field bounds use strict comparisons, so a touch exactly on an edge counts as
            // outside; with left 40 and width 200, right is 240 and x = 240 is outside.
            if (!((ev.x > left && ev.x < right && ev.y > top && ev.y < bottom))) {
                when (v.id) {
                    R.id.smallCupValueEt -> {
                        smallCupSetLl.getLocationInWindow(leftTop)
                        val leftll = leftTop[0]
                        val topll = leftTop[1]
                        val bottomll = topll + smallCupSetLl.height
                        val rightll = leftll + smallCupSetLl.width
                        // The row bounds use inclusive edges. A touch inside the row leaves the
                        // flag unchanged, so that row's own click handler decides what happens.
                        if (ev.x < leftll || ev.x > rightll || ev.y < topll || ev.y > bottomll) {
                            nextClickShowKeyBoard = true
                        }
                    }
                    R.id.middleCupValueEt -> {
                        middleCupSetLl.getLocationInWindow(leftTop)
                        val leftll = leftTop[0]
                        val topll = leftTop[1]
                        val bottomll = topll + middleCupSetLl.height
                        val rightll = leftll + middleCupSetLl.width
                        if (ev.x < leftll || ev.x > rightll || ev.y < topll || ev.y > bottomll) {
                            nextClickShowKeyBoard = true
                        }
                    }
                    R.id.bigCupValueEt -> {
                        bigCupSetLl.getLocationInWindow(leftTop)
                        val leftll = leftTop[0]
                        val topll = leftTop[1]
                        val bottomll = topll + bigCupSetLl.height
                        val rightll = leftll + bigCupSetLl.width
                        if (ev.x < leftll || ev.x > rightll || ev.y < topll || ev.y > bottomll) {
                            nextClickShowKeyBoard = true
                        }
                    }
                }

                // True is returned for any touch outside the field, even one that lands inside its
                // row.
                return true
            }
        }
        return false
    }

    override val resId: Int
        get() = R.layout.activity_cup_type_select

    override fun initThemeColor() {
        titleBar?.setThemeColor(applicationThemeColor)
        titleBar?.bottomLineView?.visibility=View.GONE
        // The confirm button gets a solid theme-colored background built from 22dp converted to
        // pixels.
        cupTypeSureBtn.background=DrawableUtils.createSolidDrawable(applicationThemeColor, DensityUtils.dpToPx(22f))
    }

    companion object {
        /**
         * The intent carries no extras; the screen reads the current user from UserManager itself.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CupTypeSelectActivity::class.java)
        }
    }
}
