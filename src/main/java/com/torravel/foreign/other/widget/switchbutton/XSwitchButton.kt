/*
 * Adapts an OnCheckedChangeListener to the parent's OnChangeListener, so a user's tap reaches it
 * along with this switch and its new state.
 */
package com.torravel.foreign.other.widget.switchbutton

import android.content.Context
import android.util.AttributeSet

/** A SwitchButton whose listener hears which switch the user turned. */
class XSwitchButton(context: Context, attrs: AttributeSet?) : SwitchButton(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(button: XSwitchButton?, isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        // Replaces any change listener set before.
        setChangeListener(object : OnChangeListener {
            override fun onCheckedChanged(checked: Boolean) = listener.onCheckedChanged(this@XSwitchButton, checked)
        })
    }
}
