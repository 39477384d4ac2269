/*
 * Shows a consent screen whose confirm button stays disabled and dimmed until the user ticks an
 * agreement row, then opens one of two measurement screens for the baby passed in the launch
 * intent. newIntent stores the UserModel as a parcelable extra, and initViews reads it into
 * mBabyUser, which onClick later relies on. Tapping agreedLLy flips its selected state and sets
 * the tick icon, the button's enabled flag and its alpha together.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.torravel.foreign.base.ui.activity.BaseActivity
import com.torravel.foreign.user.model.UserModel
import com.dravanex.runcobo.R

import kotlinx.android.synthetic.main.activity_baby_add_explain.*

import lib.core.app.base.util.text.StringUtils

/**
 * Shows a notice the user has to agree to before the baby measurement starts.
 */
class BabyAddExplainActivity : BaseActivity(), View.OnClickListener {
    lateinit var mBabyUser: UserModel;
    companion object {
        const val BABY_USER_MODEL = "baby_user_model"
        fun newIntent(context: Context, baby: UserModel): Intent {
            return Intent(context, BabyAddExplainActivity::class.java).
                putExtra(BABY_USER_MODEL,baby)
        }
    }
    override fun initViews() {
        super.initViews()
        // The double-bang throws if the intent lacks this extra, so launch the screen through
        // newIntent.
        mBabyUser =intent.getParcelableExtra<Parcelable>(BABY_USER_MODEL)!! as UserModel
        confirmBtn.isEnabled = false;
        titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)
        babyTipsTv.text = StringUtils.getString(this,R.string.analysis_not_medical_guidance)
        agreedLLy.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

    }

    override fun initThemeColor() {
        super.initThemeColor()
        confirmBtn.background = lib.core.app.ui.theme.ThemeUtils.getButtonBackground(getThemeColor())
        // The 0.4 alpha matches the disabled state set in initViews, and onClick restores 1.0 once
        // the user agrees.
        confirmBtn.alpha = .4f
    }

    override val resId: Int
        get() {
            return R.layout.activity_baby_add_explain;
        }
    override fun onClick(v: View) {
        when(v.id){
            R.id.agreedLLy->{
                // The selected state is the only record of agreement, and each tap inverts it.
                agreedLLy.isSelected = !agreedLLy.isSelected;
                if(agreedLLy.isSelected){
                    val drawable = lib.core.app.ui.theme.ThemeUtils.getThemeDrawable(this, getThemeColor(), R.drawable.add_baby_agreed)
                    agreedIv.setImageDrawable(drawable)
                    confirmBtn.isEnabled = true;
                    confirmBtn.alpha = 1.0f;
                }else{
                    agreedIv.setImageResource(R.drawable.add_baby_no_agreed)
                    confirmBtn.isEnabled = false;
                    confirmBtn.alpha = .4f;
                }
            }
            R.id.confirmBtn->{
                // A weighingMode of 0 opens BabyMeasureActivity and any other value opens
                // BabyOneselfMeasureActivity, both keyed by serverId, and this screen then
                // finishes.
                if(mBabyUser.weighingMode==0){
                    startActivityAndFinish(BabyMeasureActivity.getIntent(this,mBabyUser.serverId))
                }else{
                    startActivityAndFinish(BabyOneselfMeasureActivity.getIntent(this,mBabyUser.serverId))
                }
            }
        }
    }
}
