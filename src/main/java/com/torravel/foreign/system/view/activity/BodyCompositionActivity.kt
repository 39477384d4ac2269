/*
 * Shows two switches for the current user's index extension value and keeps them in step with it.
 * initViews sets both switches from the user's indexExtension before attaching listeners. Each
 * toggle passes both switch statuses to saveState, which packs them into bits 10 and 14 and writes
 * the result to SpHelper, the in-memory current user and the UserRepository.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.util.Log

import app.scale.data.core.user.repository.UserRepository
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.base.view.contract.ActivityHost as BaseView
import com.torravel.foreign.base.view.activity.KotlinActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.user.model.CurrentUserStore
import com.dravanex.runcobo.R

/**
 * 身体成分设置
 */
class BodyCompositionActivity:
        KotlinActivity(),
        BaseView{
    companion object{
        @JvmStatic
        fun newIntent(context: Context):Intent{
            val intent = Intent(context,BodyCompositionActivity::class.java)
            return intent
        }
    }
    private var isOperated = false



    /**
     * A negative value turns both switches on and zero turns both off; otherwise each switch
     * follows its own bit, so 1024 sets only the body type switch and 17408 (1024 + 16384) sets
     * both.
     */
    private fun updateSwitches(state:Int){
        Log.e("hyrrrr",state.toString())

        if(state <0){
            findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChecked(true)
            findViewById<SwitchButton>(R.id.ageSwitchButton).setChecked(true)
        }else if(state ==0){
            findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChecked(false)
            findViewById<SwitchButton>(R.id.ageSwitchButton).setChecked(false)
        }else{
            findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChecked(((state shr 10) and 1 ) ==1)
            findViewById<SwitchButton>(R.id.ageSwitchButton).setChecked((( state shr 14) and 1) ==1)
        }
    }


    override fun initViews() {
        super.initViews()
        titleBar?.setCaptionText(context.getResources().getString(R.string.body_composition_title))
        titleBar?.setThemeColor(getThemeColor())

        // Runs before the listeners below are attached, so setting the initial states does not
        // reach saveState.
        updateSwitches(CurrentUserStore.getCurrentUser()!!.indexExtension)

        findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChangeListener(object : SwitchButton.OnChangeListener{
            override fun onCheckChanged(checkStatus: Boolean) {
                // Each listener reads the other switch's current status so that both bits are
                // saved together.
                saveState(checkStatus,findViewById<SwitchButton>(R.id.ageSwitchButton).checkStatus)
            }

            override fun onToggleAnimation(duration: Int, hasEndRunnable: Boolean) {}
        })
        findViewById<SwitchButton>(R.id.ageSwitchButton).setChangeListener(object : SwitchButton.OnChangeListener{
            override fun onCheckChanged(checkStatus: Boolean) {
                saveState(findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).checkStatus,checkStatus)
            }

            override fun onToggleAnimation(duration: Int, hasEndRunnable: Boolean) {}
        })

    }

    /**
     * The value is rebuilt from the two switches alone, starting at zero; for example shape on and
     * age off gives 1 shl 10 = 1024.
     */
    private fun saveState(shapeState:Boolean ,ageState:Boolean){

        isOperated = true
        SpHelper.put("key_is_operated",isOperated)
        // bit 10: body type switch, bit 14: age switch
        var state = 0
        if(shapeState){
            state = state or (0X1 shl 10)
        }
        if(ageState){
            state = state or (0X1 shl 14)
        }

        SpHelper.putInt("index_extension",state)
        CurrentUserStore.getCurrentUser()!!.indexExtension = state
        val helper = UserRepository()
        // The stored user record is looked up by the current user's server id, updated with the
        // new value and saved back.
        val request = helper.findUser(CurrentUserStore.getCurrentUser()!!.serverId)
        request.setIndexExtension(state)
        helper.saveUser(request)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Both switches take the same theme color that initViews gives the title bar.
        findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setThemeColor(getThemeColor())
        findViewById<SwitchButton>(R.id.ageSwitchButton).setThemeColor(getThemeColor())
    }

    override fun layoutResId() = R.layout.activity_body_composition

}
