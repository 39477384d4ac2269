/*
 * Builds its screen in code: a title bar, a row holding the broadcast switch, and a list of three
 * voice types. The switch reads and writes SpHelper directly under KEY_VOICE_SWITCH, so a change
 * is stored the moment it happens, with no presenter in between. initViews builds the list by
 * pairing a fixed order of types with VOICE_NAMES and shows it through showVoiceList. updateVoice
 * can later replace one row's text by its index.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.client.core.system.view.contract.VoiceView
import app.library.base.domain.util.sp.SpHelper
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.model.VoiceDataModel
import com.torravel.foreign.titlebar.TitleBar
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.dip

/**
 * Voice broadcast: the switch ("voice_switch", on by default) says whether a finished measurement
 * is announced (VoiceDataModel.playVoiceGuide); below it, the voice of each weight change.
 */
class VoiceActivity : BaseActivity(), VoiceView {

    /**
     * Both fields are set in initViews, so showVoiceList and updateVoice need it to have run.
     */
    lateinit var voiceSwitch: SwitchButton
    lateinit var voiceList: LinearLayout

    override fun initViews() {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = TitleBar(this)
        bar.setTitle(getString(R.string.voice_title))
        bar.setThemeColor(getThemeColor())
        bar.backBtn.setOnClickListener { finish() }
        titleBar = bar
        root.addView(bar)
        val row = LinearLayout(this)
        row.setPadding(dip(16), dip(12), dip(16), dip(12))
        // Width 0 with weight 1 lets the label take the room left beside the switch.
        row.addView(TextView(this).apply { setText(R.string.voice_switch) },
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        voiceSwitch = SwitchButton(this, null)
        voiceSwitch.id = R.id.voice_switch_btn
        voiceSwitch.setThemeColor(getThemeColor())
        // Set before the listener is attached, so loading the stored value does not write it back.
        voiceSwitch.setChecked(SpHelper.getBoolean(KEY_VOICE_SWITCH, true))
        voiceSwitch.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckChanged(checkStatus: Boolean) {
                SpHelper.put(KEY_VOICE_SWITCH, checkStatus)
            }
        })
        row.addView(voiceSwitch, LinearLayout.LayoutParams(dip(50), dip(30)))
        root.addView(row)
        voiceList = LinearLayout(this)
        voiceList.orientation = LinearLayout.VERTICAL
        root.addView(voiceList)
        setContentView(root)
        // Types and names are paired by index: TYPE_ADD gets voice_gain, TYPE_STEADY voice_steady
        // and TYPE_REDUCE voice_loss.
        showVoiceList(intArrayOf(VoiceDataModel.TYPE_ADD, VoiceDataModel.TYPE_STEADY, VoiceDataModel.TYPE_REDUCE).mapIndexed { i, type ->
            VoiceDataModel().apply {
                voiceType = type
                voiceName = getString(VOICE_NAMES[i])
            }
        })
    }

    override fun showVoiceList(voiceDatas: List<VoiceDataModel>) {
        // Cleared first, so a second call replaces the rows.
        voiceList.removeAllViews()
        for (voice in voiceDatas) {
            voiceList.addView(TextView(this).apply {
                text = voice.voiceName
                setPadding(dip(16), dip(12), dip(16), dip(12))
            })
        }
    }

    /**
     * pos is the index in the order given to showVoiceList. A position with no TextView child,
     * including one out of range, is skipped by the safe cast.
     */
    override fun updateVoice(pos: Int, voiceDataModel: VoiceDataModel) {
        (voiceList.getChildAt(pos) as? TextView)?.text = voiceDataModel.voiceName
    }

    /**
     * Loading, error and empty states show nothing on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    companion object {
        const val KEY_VOICE_SWITCH = "voice_switch"
        /**
         * Must keep the same order and length as the type array in initViews.
         */
        private val VOICE_NAMES = intArrayOf(R.string.voice_gain, R.string.voice_steady, R.string.voice_loss)

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, VoiceActivity::class.java)
    }
}
