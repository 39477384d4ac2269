/*
 * Lets the user edit ten resistance values, five for the 20 set and five for the 100 set, all held
 * in the shared ResistanceConfig object. initViews fills the fields from ResistanceConfig only
 * when hasCustomResistance is true, so a first visit shows the layout's own text. The save button
 * checks every field, writes all ten values, shows a toast and closes the screen. This screen sets
 * the flag only after all ten values are written.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.runcobo.R
import com.ixrivio.sdk.config.ResistanceConfig
import com.ixrivio.sdk.util.toast.showToast

class SettingResistanceActivity : BaseActivity(){

    override val layoutResId: Int
        get() {

            return R.layout.activity_setting_resistance

        }

    override fun initViews() {

        // setting refers to the config object itself, so each assignment below changes the values
        // other code reads from ResistanceConfig.
        val setting = ResistanceConfig
        // Show the previously saved values
        if(setting.hasCustomResistance){

            findViewById<EditText>(R.id.lh20et).setText(setting.lh20.toString())
            findViewById<EditText>(R.id.lf20et).setText(setting.lf20.toString())
            findViewById<EditText>(R.id.rh20et).setText(setting.rh20.toString())
            findViewById<EditText>(R.id.rf20et).setText(setting.rf20.toString())
            findViewById<EditText>(R.id.t20et).setText(setting.t20.toString())
            findViewById<EditText>(R.id.lh100et).setText(setting.lh100.toString())
            findViewById<EditText>(R.id.lf100et).setText(setting.lf100.toString())
            findViewById<EditText>(R.id.rh100et).setText(setting.rh100.toString())
            findViewById<EditText>(R.id.rf100et).setText(setting.rf100.toString())
            findViewById<EditText>(R.id.t100et).setText(setting.t100.toString())

        }

        findViewById<Button>(R.id.saveBtn).setOnClickListener {

            // Each field must parse as a Double; while one is empty or not a number, nothing is
            // written and the screen stays open.
            val fields = intArrayOf(R.id.lh20et, R.id.lf20et, R.id.rh20et, R.id.rf20et, R.id.t20et,
                R.id.lh100et, R.id.lf100et, R.id.rh100et, R.id.rf100et, R.id.t100et)
            // any stops at the first field that fails. For example, an empty field or "1,5" gives
            // null, while "1.5" and "2e2" (200.0) pass.
            if (fields.any { findViewById<EditText>(it).text.toString().toDoubleOrNull() == null }) {
                showToast(this, "设置失败")
                return@setOnClickListener
            }
            setting.lh20 = findViewById<EditText>(R.id.lh20et).text.toString().toDouble()
            setting.lf20 = findViewById<EditText>(R.id.lf20et).text.toString().toDouble()
            setting.rh20 = findViewById<EditText>(R.id.rh20et).text.toString().toDouble()
            setting.rf20 = findViewById<EditText>(R.id.rf20et).text.toString().toDouble()
            setting.t20 = findViewById<EditText>(R.id.t20et).text.toString().toDouble()
            setting.lh100 = findViewById<EditText>(R.id.lh100et).text.toString().toDouble()
            setting.lf100 = findViewById<EditText>(R.id.lf100et).text.toString().toDouble()
            setting.rh100 = findViewById<EditText>(R.id.rh100et).text.toString().toDouble()
            setting.rf100 = findViewById<EditText>(R.id.rf100et).text.toString().toDouble()
            setting.t100 = findViewById<EditText>(R.id.t100et).text.toString().toDouble()
            showToast(this,"设置成功")
            finish()
            // finish() only schedules the activity to close, so this line still runs and the next
            // visit prefills the fields.
            setting.hasCustomResistance = true
        }

    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent{

            return Intent(context,SettingResistanceActivity::class.java)

        }

    }
}
