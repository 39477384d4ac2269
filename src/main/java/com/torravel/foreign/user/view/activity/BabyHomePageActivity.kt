/*
 * Shows a baby profile's latest weight reading and its change from the previous reading, with a
 * title-bar menu that opens editing, manual data entry or charts. initViews registers a local
 * broadcast receiver, loads the baby user from the intent's id, marks it as current in
 * UserRepository, then builds the title bar and weight display; onDestroy undoes the registration,
 * the current user and pending delayed work. Broadcasts refresh the title after an edit, re-read
 * the latest record after a delay when measure data changes, or redraw after history deletion.
 * mBabyUser is the shared state that every one of these paths reads, so it must be assigned in
 * initViews before the first display.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.activity.AddDataActivity
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserRepository
import java.util.Date
import kotlinx.android.synthetic.main.activity_baby_home_page.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import com.torravel.foreign.measure.model.MeasuredDataModel as WeightData
import com.app.base.common.utils.date.DateUtils as DateUtil
import app.core.common.base.util.log.LogUtils
import common.lib.core.base.util.weight.WeightMath
import common.lib.core.manager.WeightUnitHelper
import common.lib.core.manager.weight.WeightDataRepository
import common.lib.core.theme.drawable.ThemeHelper
import common.lib.ui.dialog.list.popup.ListDialog
import common.lib.ui.text.TextStyler
import com.dravanex.runcobo.R

/**
 * Implements View.OnClickListener so the measuring button can route its taps to onClick.
 */
class BabyHomePageActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val EXTRA_BABY_ID = "extra_baby_id"
        /**
         * Milliseconds to wait after a measure-data broadcast before re-reading the latest record
         * from WeightDataRepository.
         */
        const val DELAY_TIME = 1500L
        /**
         * The id is read back in initViews with a default of 0 when the extra is absent.
         */
        fun newIntent(context: Context, babyId: Long): Intent {
            return Intent(context, BabyHomePageActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
        }
    }

    /**
     * onDestroy clears every pending callback on this handler, so a delayed refresh cannot run
     * after the activity is gone.
     */
    private val mHandler by lazy { Handler() }

    /**
     * Falls back to an empty UserModel when the repository finds no user, so later reads of
     * serverId and nickName run on that empty model.
     */
    lateinit var mBabyUser: UserModel

    /**
     * The action strings handled here must match the ones added to the IntentFilter in initViews,
     * or the branches never run.
     */
    private val mReceive:BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when(intent.action){
                    "action_baby_update_completed" -> {
                        val id = intent.getLongExtra(EXTRA_BABY_ID, 0)
                        // Reloads the edited baby so setupTitleBar shows the new nickname.
                        mBabyUser = UserRepository.findByUserId(id) ?: UserModel()
                        setupTitleBar()
                    }
                    "broadcast_baby_measure_data_update" -> {
                        // The parcelable only gates the refresh; the record shown is fetched again
                        // by serverId, not taken from this extra.
                        val data = intent.getParcelableExtra<android.os.Parcelable>("extra_baby_measure_data")
                        if (null != data) {
                            LogUtils.log("BabyHomePageActivity", "刷新数据")
                            mHandler.postDelayed({ displayWeightData(WeightDataRepository.findLatestByServerId(mBabyUser.serverId)) }, DELAY_TIME)
                        }
                    }
                    "action_delete_history_data" -> {
                        // Passing null makes displayWeightData look up whatever latest record
                        // remains, falling back to the placeholder when none is left.
                        displayWeightData(null)
                    }
                }
            }
        }
    }

    /**
     * A null argument means "fetch the latest record for mBabyUser.serverId".
     */
    private fun displayWeightData(weightData: WeightData?) {
        val data = weightData ?: WeightDataRepository.findLatestByServerId(mBabyUser.serverId)
        // With no record, the time view is INVISIBLE (keeping its layout space), the comparison
        // row is GONE, and "00" plus ".00" is shown with no unit.
        if (data == null) {
            babyWeightTv.visibility = View.VISIBLE
            babyMeasureTimeTv.visibility = View.INVISIBLE
            babyCompareMeaaureRly.visibility = View.GONE
            TextStyler.setStyledTextWithSuffix(
                babyWeightTv,
                "00",
                50,
                ".00",
                34,
                Color.WHITE,
                "",
                16
            )
            return
        }

        //体重比较
        val compareData = WeightDataRepository.findPrevious(mBabyUser.serverId, Date(data.timeStamp))
        val currentWeight = data.weight
        if (compareData == null) {
            babyWeightTv.visibility = View.VISIBLE
            babyMeasureTimeTv.visibility = View.VISIBLE
            babyCompareMeaaureRly.visibility = View.GONE
        } else {
            babyWeightTv.visibility = View.VISIBLE
            babyMeasureTimeTv.visibility = View.VISIBLE
            babyCompareMeaaureRly.visibility = View.VISIBLE
            // Example: 12.5 now and 13.0 before gives -0.5, so progNum is "-" and the absolute
            // value is formatted below; a gap of exactly 0 shows "+".
            val compareGap = currentWeight - compareData.weight
            val progNum =  if (compareGap >= 0) "+" else "-"

            // In the st/lb branch the unit labels are built into the text, so the suffix argument
            // is empty; the other branch appends the unit label as a suffix.
            if (WeightUnitHelper.isStAndLb()) {
                val stFlag = getContext().getString(R.string.system_weight_st)
                val lbFlag = getContext().getString(R.string.system_weight_lb)
                val fl = Math.abs(WeightMath.toStValue(compareGap))
                val totalCompare = progNum + WeightMath.formatStLb(fl, stFlag, lbFlag)
                TextStyler.setStyledTextCompare(babyCompareWeightTv, totalCompare, 34, Color.WHITE, "", 16)
            } else {
                val fl = Math.abs(WeightUnitHelper.toStFloat(getContext(), compareGap))
                val totalCompare = progNum + WeightUnitHelper.formatWeightDisplay(getContext(), fl)
                TextStyler.setStyledTextCompare(
                    babyCompareWeightTv,
                    totalCompare,
                    34,
                    Color.WHITE,
                    WeightUnitHelper.getUnitLabel(getContext()),
                    16
                )
            }

            //设置比对的时间
            val compareTime = DateUtil.formatDate(Date(compareData.timeStamp))
            compareMeasureTimeTv.text = compareTime
        }

        // The current weight follows the same unit split as the comparison above.
        if (WeightUnitHelper.isStAndLb()) {
            val weightStr = WeightUnitHelper.formatWeightDisplayString(currentWeight, getContext())
            // Splits at the first "s" and the first "l": the text before "s" gets size 50, the
            // text from two characters after "s" up to "l" gets size 34; without both letters the
            // whole string is styled plainly.
            if (weightStr.contains("s") && weightStr.contains("l")) {
                val sIndex = weightStr.indexOf("s")
                val lIndex = weightStr.indexOf("l")

                val integerPart = weightStr.substring(0, sIndex)
                val decimalPart = weightStr.substring(sIndex + 2, lIndex)
                TextStyler.setStyledTextSt(
                    babyWeightTv,
                    integerPart,
                    50,
                    decimalPart,
                    34,
                    " ",
                    Color.WHITE,
                    16
                )
            } else {
                TextStyler.setStyledTextSimple(babyWeightTv, weightStr, 50, Color.WHITE, 16)
            }
        } else {
            val weightStr = WeightUnitHelper.formatWeightDisplay(getContext(), WeightUnitHelper.toStFloat(getContext(), currentWeight))
            // Relies on the formatted string containing "."; the decimal part keeps the dot, so
            // "12.50" becomes "12" and ".50".
            val dotIndex = weightStr.indexOf(".")
            val integerPart = weightStr.substring(0, dotIndex)
            val decimalPart = weightStr.substring(dotIndex)
            TextStyler.setStyledTextWithSuffix(
                babyWeightTv,
                integerPart,
                50,
                decimalPart,
                34,
                Color.WHITE,
                WeightUnitHelper.getUnitLabel(getContext()),
                16
            )
        }
        // The main time label always shows the displayed record's time, not the comparison
        // record's.
        val date = DateUtil.formatDate(Date(data.timeStamp))
        babyMeasureTimeTv.text = date
    }


    /**
     * Called from initViews and again after the edit broadcast, so it sets every title-bar
     * property each time.
     */
    private fun setupTitleBar() {
        titleBar?.setTintColor(Color.WHITE)

        titleBar?.backgroundColor = applicationThemeColor
        titleBar?.setTitle(mBabyUser.nickName)
        titleBar?.titleTv?.textColor = Color.WHITE
        titleBar?.setRightIv(R.drawable.measure_add_device)
        titleBar?.setRightClickListener {
            val iconAndTitle = ArrayList<Pair<Int, String>>()
            iconAndTitle.add(Pair(R.drawable.baby_edit_icon,getContext().getResources().getString(R.string.user_modify_user_info)))
            iconAndTitle.add(Pair(R.drawable.measure_fragment_hand_measure,getContext().getResources().getString(R.string.detection_manually)))
            iconAndTitle.add(Pair(R.drawable.baby_chart_icon,getContext().getResources().getString(R.string.TabBar_charts)))

            val dialog = ListDialog(getContext(), applicationThemeColor, iconAndTitle, "")
            // Items are matched by their display text, so these checks must use the same string
            // resources as the list built above.
            dialog.setOnItemClickListener { it ->
                if (it.equals(getContext().getResources().getString(R.string.user_modify_user_info))){
                    openActivity(BabyEditActivity.newIntent(this@BabyHomePageActivity, mBabyUser.serverId))
                } else if (it.equals(getContext().getResources().getString(R.string.detection_manually))) {
                    openActivity(AddDataActivity.newIntent(this))
                }else if (it.equals(getContext().getResources().getString(R.string.TabBar_charts))){
                    //折线图页面
                    openActivity(FriendChartActivity.newIntent(this, mBabyUser))
                }
            }
            // The popup is anchored to the title bar's right icon and is only shown when the title
            // bar exists.
            titleBar?.let { dialog.showAt(it.rightIv) }
        }
    }

    override fun initViews() {
        super.initViews()
        // Registered before mBabyUser is loaded; onDestroy unregisters the same receiver instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceive, IntentFilter().apply {
            addAction("action_baby_update_completed")
            addAction("broadcast_baby_measure_data_update")
            addAction("action_delete_history_data")
        })
        mBabyUser = UserRepository.findByUserId(intent.getLongExtra(EXTRA_BABY_ID, 0)) ?: UserModel()
        // Marks this baby as the current user for other screens; onDestroy resets it to null.
        UserRepository.saveCurrent(mBabyUser)
        setupTitleBar()
        // A null argument makes the method look up the latest stored record itself.
        displayWeightData(null)
        measuringBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the measuring button is registered with this listener, so other view ids are
            // ignored.
            R.id.measuringBtn -> openActivity(BabyMeasureActivity.newIntent(this, mBabyUser.serverId))
        }
    }

    override fun onDestroy() {
        // The current user is cleared and the receiver removed before pending handler callbacks
        // are dropped, so no new refresh arrives once the activity is torn down.
        UserRepository.saveCurrent(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceive)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun applyTheme() {
        super.applyTheme()
        // Recolours the measuring button and the top block with the app theme colour each time the
        // theme is applied.
        measuringBtn.background = ThemeHelper.createBackground(applicationThemeColor)
        babyTopLl.setBackgroundColor(applicationThemeColor)
    }

    /**
     * BaseActivity uses this layout id to inflate the synthetic views referenced above.
     */
    override val resId: Int
        get() = R.layout.activity_baby_home_page
}
