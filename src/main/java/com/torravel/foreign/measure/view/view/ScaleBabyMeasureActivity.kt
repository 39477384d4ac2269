/*
 * Runs a baby weighing screen: it binds its views, plays a fade-in and then rotation animations,
 * and listens to MeasureManager for weight readings and finished measurements. Each measurement
 * becomes a growth record that is saved, synced and announced by local broadcast. A reading that
 * rounds to zero schedules a delayed handler message that ends the session. The session can also
 * end through the local finish broadcast, the listener's onFinish or a tap on the title bar.
 * onDestroy removes the pending message, the listener and the receiver that initViews set up.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.main.baby.repository.GrowthRepository
import app.core.main.data.user.repository.local.MeasureRecordStore
import app.core.measure.presentation.mapper.BabyMeasureDataMapper
import com.torravel.foreign.base.ui.activity.KotlinBaseActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.dravanex.runcobo.R
import com.ixrivio.common.measure.MeasureManager
import com.ixrivio.common.measure.UnitUtil
import com.ixrivio.common.measure.listener.OnMeasuredListener
import com.ixrivio.common.ui.drawable.DrawableUtils
import com.ixrivio.widget.text.spanStyledText
import com.ixrivio.widget.text.spanText
import io.reactivex.Observable
import org.jetbrains.anko.backgroundColor

/**
 * 婴儿自测
 */
class ScaleBabyMeasureActivity : KotlinBaseActivity(){

    /**
     * Set in initViews. The fade and rotation animations in showMeasuring run on these views, so
     * they must be bound before it is called.
     */
    lateinit var first_iv: ImageView
    lateinit var second_iv: ImageView
    lateinit var third_iv: ImageView
    lateinit var fourth_iv: ImageView
    lateinit var fifth_iv: ImageView

    override val resId: Int
        get() = R.layout.activity_scale_measure

    /**
     * 接受广播
     */
    private val mReceiver = object : BroadcastReceiver() {
        // Registered in initViews for only this one action, so any other action falls through the
        // when and nothing happens.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
               "broadcast_baby_oneself_measure_finish" -> finishMeasure()
            }
        }
    }

    lateinit var root: LinearLayout
    lateinit var measure_state_tv: TextView
    lateinit var weight_tv: TextView
    /**
     * Text size passed for stone-and-pound weights; other units use curWeightSizeBig, which is 35
     * + 5 = 40.
     */
    val curWeightSize = 35
    val curWeightSizeBig = curWeightSize+5

    // 体重持续为零时结束测量
    private val mHandler = Handler(Handler.Callback {
        val what = it?.what
        when (what) {
            // This message arrives only after FINISH_DELAY (3000 ms) in which no non-zero reading
            // removed it. It exits MeasureManager with false, then closes the screen.
            ZERO_FOR_FINISH -> {
                MeasureManager.exit(false)
                finishMeasure()
            }
        }
        false
    })

    lateinit var mTitleRl: RelativeLayout

    override fun initViews() {

        // The receiver is registered before the listener is attached, so a finish broadcast sent
        // during weighing is caught. It is unregistered in onDestroy.
        val f=IntentFilter()
        f.addAction("broadcast_baby_oneself_measure_finish")
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, f)

        mTitleRl=findViewById(R.id.title_rl)
        root = findViewById(R.id.root)
        measure_state_tv = findViewById(R.id.measure_state_tv)
        weight_tv = findViewById(R.id.weight_tv)
        first_iv = findViewById(R.id.first_iv)
        second_iv = findViewById(R.id.second_iv)
        third_iv = findViewById(R.id.third_iv)
        fourth_iv = findViewById(R.id.fourth_iv)
        fifth_iv = findViewById(R.id.fifth_iv)

        // Must follow the findViewById calls: showMeasuring uses every lateinit view, and reading
        // one before it is set throws.
        showMeasuring()
        MeasureManager.setOnMeasuredListener( object:OnMeasuredListener{
            override fun onDataMeasured(bean: MeasuredDataModel?) {
                // the baby's weighing is also its growth record, kept and sent with its unsent records
                val record = BabyMeasureDataMapper.createRecord(bean?.userId ?: return, bean.weight, 0)
                MeasureRecordStore.save(record)
                GrowthRepository.instance.syncRecords(record.userId, getContext())
                // Sent after the save so that receivers reloading data can see the new record.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Intent("broadcast_baby_measure_data_update"))
            }

            override fun onFinish(): Observable<Boolean> {
                finishMeasure()
                return Observable.just(true)
            }

            override fun onUnitChanged(unit: Float) {
            }

            override fun onWeightChanged(weight: Float, stable: Boolean) {
                showWeight(weight)
                // toInt truncates toward zero, so 0.9 gives 0 and counts as empty. Repeated zero
                // readings each post another message without clearing earlier ones. The countdown
                // therefore runs from the first zero reading: zeros at 0 s and 1 s still finish at
                // 3 s, unless a non-zero reading in between removes them all.
                val roundWeight = weight.toInt()
                if (roundWeight == 0) {
                    mHandler.sendEmptyMessageDelayed(ZERO_FOR_FINISH, FINISH_DELAY)
                }
                if (roundWeight != 0) {
                    mHandler.removeMessages(ZERO_FOR_FINISH)
                }
            }

            override fun onStart() {
            }

            override fun onCancel(): Observable<Boolean> {
                return Observable.just(false)
            }

            override fun onMeasuring(stable: Boolean) {
            }

        })
    }

    /**
     * 显示称重结果
     */
    fun showWeight(weight: Float) {
        // Stone-and-pound text is formatted straight from the raw weight. Other units convert the
        // weight first and then render it with the unit's font style at the larger size.
        if (UnitUtil.isStAndLb()) {
            val weightText = UnitUtil.formatStAndLbWeight(weight, getContext())
            spanText(weight_tv, weightText, curWeightSize, color = Color.WHITE, sp = 18)
        } else {
            val weightText = UnitUtil.formatWeightDisplay(getContext(), UnitUtil.convertWeight(getContext(), weight))
            spanStyledText(weight_tv, weightText, curWeightSizeBig, color = Color.WHITE,fontStyle = UnitUtil.getWeightFontStyle(getContext()), sp = 18)
        }
    }

    private fun showMeasuring() {
        root.background = DrawableUtils.createShapeDrawable(getBackgroundColor(), 0f)

        mTitleRl.backgroundColor = getBackgroundColor()
        // Sends the same finish broadcast as finishMeasure, but it neither calls
        // MeasureManager.exit nor sets the fade-out transition.
        mTitleRl.setOnClickListener {
            //发送完成页面广播
            LocalBroadcastManager.getInstance(mTitleRl.context)
                    .sendBroadcast(Intent("broadcast_measure_finish"))
            finish()
        }

        measure_state_tv.text = getString(R.string.measure_prompt_message)
        measure_state_tv.setTextColor(resources.getColor(android.R.color.white))


        val rotateAnim2 = AnimationUtils.loadAnimation(this, R.anim.anim_measure_sun_rotate)
        // Keeps the sun image at its final rotation after the animation ends.
        rotateAnim2.fillAfter = true
        val rotateAnim3 = AnimationUtils.loadAnimation(this, R.anim.anim_measure_inner_circle_rotate)
        val rotateAnim4 = AnimationUtils.loadAnimation(this, R.anim.anim_measure_out_circle_rotate)
        val alphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_measure_alpha_delay)
        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // The rotations start only once the shared fade ends. The third and fourth images
            // share one rotation animation.
            override fun onAnimationEnd(animation: Animation?) {
                second_iv.startAnimation(rotateAnim2)
                third_iv.startAnimation(rotateAnim3)
                fourth_iv.startAnimation(rotateAnim3)
                fifth_iv.startAnimation(rotateAnim4)

            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })

        weight_tv.setAnimation(alphaAnim)
        first_iv.setAnimation(alphaAnim)
        second_iv.setAnimation(alphaAnim)
        third_iv.setAnimation(alphaAnim)
        fourth_iv.setAnimation(alphaAnim)
        fifth_iv.setAnimation(alphaAnim)

        weight_tv.startAnimation(alphaAnim)
        first_iv.startAnimation(alphaAnim)
        second_iv.startAnimation(alphaAnim)
        third_iv.startAnimation(alphaAnim)
        fourth_iv.startAnimation(alphaAnim)
        fifth_iv.startAnimation(alphaAnim)


    }


    /**
     * Reached from the receiver, from onFinish and from the zero timeout.
     * overridePendingTransition is called after finish() so that it replaces the closing
     * transition with a fade-out.
     */
    private fun finishMeasure() {
        //发送完成页面广播
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(Intent("broadcast_measure_finish"))
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    /**
     * Left empty without calling super, so the back key does nothing. The screen closes only
     * through the title bar or finishMeasure.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Removes any pending zero timeout and clears the listener, so no finish or callback
        // reaches this activity after it is destroyed.
        mHandler.removeMessages(ZERO_FOR_FINISH)
        MeasureManager.setOnMeasuredListener(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    companion object {

        /**
         * The handler's what code for the zero-weight timeout.
         */
        private const val ZERO_FOR_FINISH = 100
        private const val FINISH_DELAY = 3000L

        /**
         * Carries no baby id extra; the other overload adds "extra_baby_id".
         */
        fun newIntent(context: Context): Intent = Intent(context, ScaleBabyMeasureActivity::class.java)

        /** The baby weighing of one baby (the current user is that baby while the baby screens are open). */
        fun newIntent(context: Context, babyId: Long): Intent = newIntent(context).putExtra("extra_baby_id", babyId)

        /**
         * Same result as newIntent(context, babyId).
         */
        fun getIntent(context: Context, babyId: Long): Intent = newIntent(context, babyId)
    }

}
