package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import garsabex.core.device.wsp.api.WspScaleApi
import android.content.BroadcastReceiver
import androidx.recyclerview.widget.RecyclerView
import app.core.feature.food.adapter.FoodAdapter
import app.core.feature.model.food.FoodItem
import com.torravel.foreign.measure.view.layoutmanager.NewIndicateGridLayoutManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.client.core.user.api.MessageApi
import app.health.core.domain.data.repository.DeviceRepository
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import app.scale.core.measure.data.MeasureData
import app.scale.core.measure.device.ElectrodeTypeChecker
import app.shared.core.analytics.EventTracker
import app.scale.core.presentation.measure.viewmodel.MeasureViewModel
import app.main.module.measure.helper.MeasureHelper
import app.module.common.units.UnitUtils
import app.scale.main.home.view.widget.SetGoalOnClick
import app.library.base.domain.util.sp.SpHelper
import app.module.sdk.upload.platform.ThirdUploadDataUtils
import app.scale.core.health.samsung.SHealthHelper
import com.dravanex.runcobo.R
import com.dravanex.scale.model.BleScale
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.dravanex.scale.model.ScaleMeasuredBean
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.ui.fragment.BaseFragment
import com.torravel.foreign.history.view.IndicateActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.system.model.VoiceDataModel
import sdk.device.scale.constant.ScaleBroadcastActions
import talnevex.core.scale.measure.ble.service.ScaleConnectService
import com.dravanex.heightscale.model.ScaleHeightBean
import com.dravanex.scale.model.BleScaleData
import sdk.height.scale.constant.HeightConstants
import talnevex.device.scale.height.HeightScaleHelper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.core.widget.text.setValueText
import app.core.main.data.util.date.DateFormatUtils
import app.core.main.ui.fragment.head.MeasureHeadBinder
import app.feature.module.ui.widget.prediction.WeightPredictionView
import app.scale.core.report.model.ReportData
import app.scale.foreign.user.data.service.DataService
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.model.DeviceInfoModel
import app.core.data.repository.measure.MeasuredDataRepository
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserModel
import sdk.core.scale.broadcast.service.ScaleBroadcastService
import device.ble.scale.connect.gatt.ScaleGattService
import talnevex.core.scale.manager.broadcast.ScaleFoodBroadcastServiceManager
import sdk.core.scale.manager.food.ScaleFoodManager
import sdk.core.scale.device.connect.va.VaScaleReader

/**
 * The scale's home tab: while shown it connects to the bound scale for the signed-in user, shows
 * the live weight, then the stable result, which is saved for the user and offers the report.
 * Its header shows the scale's battery and a dot while system messages are unread.
 */
class MeasureFragment : BaseFragment() {

    val presenter by lazy(ViewModelInitializer)

    lateinit var weightTv: TextView
    lateinit var stateTv: TextView
    lateinit var bleIv: ImageView
    lateinit var measuringAnimIv: ImageView
    lateinit var batteryIv: ImageView
    lateinit var messsageLayout: ViewGroup
    lateinit var messageDot: View
    lateinit var reportBtn: Button
    lateinit var deepReportBtn: Button
    lateinit var menuIv: ImageView
    lateinit var goalTv: TextView
    /** Under the goal: the weight the user heads for, from their stored measurements. */
    lateinit var weightPredictionView: WeightPredictionView

    /** The header above the tab (MeasureHeadBinder): the unknown-measurements notice, goals and the last result. */
    private val headBinder = MeasureHeadBinder(HeadViewCreator(this))
    lateinit var unknownRl: ViewGroup
    lateinit var unknownRoot: ViewGroup
    lateinit var unknownBtn: TextView
    lateinit var unknownTv: TextView
    lateinit var headBgLay: ViewGroup
    lateinit var headAnimLay: ViewGroup
    lateinit var headWeight: TextView
    lateinit var headBle: ImageView
    lateinit var headBattery: ImageView
    lateinit var headAnimIv: ImageView
    lateinit var bodyFatGoalLl: ViewGroup
    lateinit var goalDivider: View
    lateinit var headBodyfatLl: ViewGroup
    lateinit var goalText: TextView
    lateinit var bodyFatGoalText: TextView
    lateinit var lastMeasureLay: ViewGroup
    lateinit var lastMeasureDate: TextView
    lateinit var measureDate: TextView
    lateinit var physicalCalculationRl: ViewGroup
    /** The last result's weight, BMI and body fat, and their names, in that order. */
    val lastWeightValues = ArrayList<TextView>()
    val lastWeightNames = ArrayList<TextView>()
    var hasHeadLayout = false

    fun bindUnknownRl(view: ViewGroup) { unknownRl = view }
    fun bindUnknownRoot(view: ViewGroup) { unknownRoot = view }
    fun bindUnknownBtn(view: TextView) { unknownBtn = view }
    fun bindUnknownTv(view: TextView) { unknownTv = view }
    fun bindHeadBgLay(view: ViewGroup) { headBgLay = view }
    fun bindHeadAnimLay(view: ViewGroup) { headAnimLay = view }
    fun bindHeadWeight(view: TextView) { headWeight = view }
    fun bindHeadBle(view: ImageView) { headBle = view }
    fun bindHeadBattery(view: ImageView) { headBattery = view }
    fun bindHeadAnimIv(view: ImageView) { headAnimIv = view }
    fun bindBodyFatGoalLl(view: ViewGroup) { bodyFatGoalLl = view }
    fun bindGoalDivider(view: View) { goalDivider = view }
    fun bindHeadBodyfatLl(view: ViewGroup) { headBodyfatLl = view }
    fun bindGoalText(view: TextView) { goalText = view }
    fun bindBodyFatGoalText(view: TextView) { bodyFatGoalText = view }
    fun bindLastMeasureLay(view: ViewGroup) { lastMeasureLay = view }
    fun bindLastMeasureDate(view: TextView) { lastMeasureDate = view }
    fun bindMeasureDate(view: TextView) { measureDate = view }
    fun bindPhysicalCalculationRl(view: ViewGroup) { physicalCalculationRl = view }

    // what the header shows its parts in: the body-fat block, the goal badges, the card and the result
    val placeholderView: View get() = headBodyfatLl
    val measureBadgeView: View get() = bodyFatGoalLl
    val secondaryBadgeView: View get() = goalDivider
    val statusView: View get() = headBgLay
    val weightBadge: View get() = lastMeasureLay
    val placeholderText: TextView get() = headWeight
    val recordDateView: TextView get() = measureDate
    val recordExtraView: View get() = physicalCalculationRl
    val recordWeightView: View get() = headAnimLay
    val themeColor = 0xff20b2aa.toInt()
    val statusBackground: Drawable get() = ColorDrawable(themeColor)
    val placeholderColor = Color.WHITE
    /** The header is bound only while a user is signed in. */
    val curUser: UserModel get() = UserManager.currentUser!!

    /** The report of the user's last result, or null before one. */
    fun currentRecord(): ReportData? = presenter.reportData

    /** The home tab shows no history page: the header always shows the data it is bound with. */
    fun isHistoryShown() = false

    val measuredDataCopy: CompareResultData? get() = presenter.compareData

    fun createCompareResult(vsData: MeasuredDataModel, record: ReportData): CompareResultData =
        CompareResultData(record.md, vsData, true)

    fun onUnknownBtnClick(context: Context) = context.startActivity(UnKnownMeasureDataActivity.newIntent(context))

    fun onWeightGoalClick(context: Context) = context.startActivity(Intent(context, SetGoalActivity::class.java))

    fun onBodyFatGoalClick(context: Context) = context.startActivity(Intent(context, SetGoalActivity::class.java))

    fun onRecordExtraClick() = startActivity(IndicateActivity.newIntent(requireContext()))

    /** The result's weight (kg) in the header, in the unit set, its unit beside it. */
    fun setRecordScore(score: Float) =
        headWeight.setValueText(UnitUtils.formatWeightDisplay(requireContext(), UnitUtils.convertWeightValue(requireContext(), score)), placeholderColor, Color.WHITE,
            UnitUtils.weightUnitLabel(requireContext()), 18)

    fun setRecordWeight(score: Float) {
        weightTv.text = presenter.weightText(score.toDouble())
    }

    /** The last-measure card: the change of weight, BMI and body fat since the measurement compared with. */
    fun showCompareResult(data: CompareResultData) {
        lastMeasureDate.text = data.lastDate?.let { DateFormatUtils.formatDate(it, 1) } ?: ""
        // the weight's change in the unit set: the two weights as shown, less one another
        val weightDif = UnitUtils.convertWeightValue(requireContext(), data.thisWeight) - UnitUtils.convertWeightValue(requireContext(), data.lastWeight)
        val values = floatArrayOf(weightDif, data.bmiDif, data.bodyFatDif)
        for (i in values.indices) lastWeightValues[i].text = if (data.hasLastMd) "%+.1f".format(values[i]) else "--"
    }

    /** The comparison the menu's compare entry opens. */
    fun showMeasureResult(data: CompareResultData?) {
        if (data != null) presenter.compareData = data
    }

    /** The notice shows while the backend keeps measurements that fit no user. */
    private fun loadUnknownData() {
        if (UserManager.currentUser == null || !::unknownRoot.isInitialized) return
        DataService.list().subscribe(object : BaseSubscriber<List<UnKnownData>>() {
            override fun onNext(t: List<UnKnownData>) {
                unknownRoot.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    class HeadViewCreator(val fragment: MeasureFragment)
    private var kitchenScale = false
    private var foodScale = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT ->
                    showLiveWeight(intent.getDoubleExtra(ScaleBroadcastActions.EXTRA_WEIGHT, 0.0))
                ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_DATA ->
                    intent.getParcelableExtra<ScaleMeasuredBean>(ScaleBroadcastActions.EXTRA_MEASURED_DATA)
                            ?.let { showResult(it) }
                BATTERY_ACTION -> showBattery(intent.getIntExtra(EXTRA_BATTERY_LEVEL, 0))
                ScaleBroadcastActions.BROADCAST_GET_FOOD_SCALE_DATA -> {
                    foodLoad = intent.getDoubleExtra(ScaleBroadcastActions.EXTRA_WEIGHT, 0.0)
                    weightTv.text = foodLoad.toString()
                }
                HeightConstants.ACTION_HEIGHT_RESULT ->
                    (intent.getSerializableExtra(HeightConstants.EXTRA_HEIGHT_RESULT) as? ScaleHeightBean)?.let { showHeightResult(it) }
                // what the scale kept while no phone was there goes to the users it fits
                ScaleBroadcastActions.BROADCAST_GET_STORE_DATA ->
                    intent.getParcelableArrayListExtra<ScaleMeasuredBean>(ScaleBroadcastActions.EXTRA_STORE_DATAS)
                            ?.let { app.client.core.measure.storage.StorageUtils.onReceivedStoredData(it, requireActivity()) }
            }
        }
    }

    /** Samsung Health, connected while its switch is on. */
    private val sHealth by lazy { SHealthHelper(requireActivity()) }

    override fun getLayoutId(): Int = R.layout.fragment_home_measure

    /** The views are found once the base has inflated the layout and handed it on. */
    override fun initViews() {
    }

    override fun onViewCreated(root: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        weightTv = root.findViewById(R.id.measure_weight_tv)
        stateTv = root.findViewById(R.id.measure_state_tv)
        bleIv = root.findViewById(R.id.measure_ble_iv)
        measuringAnimIv = root.findViewById(R.id.measure_anim_iv)
        batteryIv = root.findViewById(R.id.measure_battery_iv)
        messsageLayout = root.findViewById(R.id.measure_message_layout)
        messageDot = root.findViewById(R.id.measure_message_dot)
        reportBtn = root.findViewById(R.id.measure_report_btn)
        deepReportBtn = root.findViewById(R.id.measure_deep_report_btn)
        menuIv = root.findViewById(R.id.measure_menu_iv)
        goalTv = root.findViewById(R.id.measure_goal_tv)
        root.findViewById<ViewGroup>(R.id.measure_head_container).addView(headBinder.attach(requireContext()))
        weightPredictionView = WeightPredictionView(requireContext())
        (goalTv.parent as ViewGroup).let { it.addView(weightPredictionView, it.indexOfChild(goalTv) + 1) }
        goalTv.setOnClickListener(ClickRelay(SetGoalOnClick(goalTv)))
        messsageLayout.setOnClickListener(ClickRelay {
            MessageLayoutListener(messsageLayout, this).invoke(it)
            OpenSystemMessageListener(messsageLayout).invoke(it)
        })
        reportBtn.setOnClickListener(ClickRelay {
            startActivity(IndicateActivity.newIntent(requireContext()))
        })
        deepReportBtn.setOnClickListener(ClickRelay(CurDataClickListener(deepReportBtn, this, presenter.curData)))
        menuIv.setOnClickListener(ClickRelay {
            MeasureHelper.createCompareMenu(requireContext(), null, presenter.compareData, presenter.reportData, 0xff20b2aa.toInt())
                    .apply { setAnchorView(menuIv) }.show()
        })
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT)
        filter.addAction(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_DATA)
        filter.addAction(BATTERY_ACTION)
        filter.addAction(HeightConstants.ACTION_HEIGHT_RESULT)
        filter.addAction(ScaleBroadcastActions.BROADCAST_GET_FOOD_SCALE_DATA)
        filter.addAction(ScaleBroadcastActions.BROADCAST_GET_STORE_DATA)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
        startMeasure()
        loadUnreadCount()
        loadUnknownData()
        UserManager.currentUser?.let { weightPredictionView.show(it.serverId) }
        showGoal()
        showLastRecord()
        if (SpHelper.getBoolean("sHealth_switch", false)) sHealth.connect()
    }

    /** Back on the home tab (perhaps for another user): that user's last weighing in the header. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && view != null) showLastRecord()
    }

    /** The current user's latest stored record compared with the one before it, as after a weighing; "--" without one. */
    private fun showLastRecord() {
        val records = UserManager.currentUser?.let { MeasuredDataRepository.queryByUserId(it.serverId) } ?: return
        val last = records.firstOrNull()
        val deviceInfo = last?.let { DeviceInfoModel.create(it.scaleName, it.internalModel) }
        presenter.reportData = last?.let { ReportData(it, deviceInfo, requireContext()) }
        presenter.curData = last?.let { MeasureData(it) }
        reportBtn.visibility = if (last == null) View.GONE else View.VISIBLE
        if (last == null) weightTv.text = "--"
        deepReportBtn.visibility = reportBtn.visibility
        deepReportBtn.setOnClickListener(ClickRelay(CurDataClickListener(deepReportBtn, this, presenter.curData)))
        val compare = CompareResultData(last ?: MeasuredDataModel(), records.getOrNull(1), deviceInfo?.hasBodyfat() == true)
        headBinder.bindData(compare, 0)
        // the menu compares only a record
        presenter.compareData = last?.let { compare }
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        ScaleConnectService.stopConnect(requireContext())
        HeightScaleHelper.disconnect(requireContext())
        WspScaleApi.stopMeasure(requireContext())
        ScaleBroadcastService.stop(requireContext())
        ScaleGattService.stop()
        if (kitchenScale) ScaleFoodBroadcastServiceManager.getInstance(requireContext()).onStop()
        if (foodScale) ScaleFoodManager.getInstance(requireContext()).release()
        vaScale?.release()
        vaScale = null
        super.onStop()
    }

    /** Connects to the bound scale for the signed-in user; without either nothing is measured. */
    private fun startMeasure() {
        // the kitchen scales' state belongs to the device bound now
        kitchenScale = false
        foodScale = false
        requireView().findViewById<RecyclerView>(R.id.measure_food_rv).visibility = View.GONE
        val user = UserManager.currentUser
        val device = DeviceRepository().currentDevice
        if (user == null || device == null) {
            stateTv.setText(R.string.measure_no_scale)
            return
        }
        val scale = BleScale()
        scale.setMac(device.mac)
        val model = TorraVelDeviceModel().apply { scaleType = device.scaleType ?: 0 }
        // the scale SDK marks an eight-electrode scale as type 0x7F (EightDecoderImpl)
        scale.scaleType = if (model.isEightElectrodeScale || model.isBleEightElectrode) 0x7F else model.scaleType
        stateTv.setText(R.string.measure_step_on)
        bleIv.setImageResource(R.drawable.measure_ble_on)
        // the CP30A height scale measures through its own service
        if ("CP30A" == device.scaleName || "CP30A" == device.internalModel) {
            scale.setCP30A(true)
            HeightScaleHelper.connect(requireContext(), scale, presenter.bleUser(user))
            return
        }
        // a Wi-Fi (WSP) scale keeps its users itself and measures through its own manager
        if (TorraVelDeviceModel().apply { deviceType = device.deviceType ?: 0; scaleName = device.scaleName ?: "" }.isWspScale) {
            WspScaleApi.startMeasure(requireContext(), scale, presenter.bleUser(user))
            return
        }
        // the QS1 body scale is never connected: the phone hears its advertisements and answers them
        if ("QS1" == device.scaleName) {
            ScaleBroadcastService.start(requireContext(), scale, presenter.bleUser(user), true)
            return
        }
        // a scale of type 18 measures through ScaleGattManager
        if (device.scaleType == 18) {
            ScaleGattService.start(requireContext(), scale, presenter.bleUser(user))
            return
        }
        // the connected kitchen scale (the SDK's food scale) is connected while the tab is shown, and its load shown
        if ("FoodScale" == device.scaleName) {
            foodScale = true
            showFoodList()
            ScaleFoodManager.getInstance(requireContext()).connect(scale)
            return
        }
        // the broadcasting kitchen scale is watched while the tab is shown, and its load shown
        if ("KitchenScale" == device.scaleName) {
            kitchenScale = true
            showFoodList()
            ScaleFoodBroadcastServiceManager.getInstance(requireContext()).startScan(false)
            return
        }
        // a VA scale (type 21) is connected through ScaleVAManager and its weight saved
        if (model.isBleVaScale) {
            vaScale = VaScaleReader(requireContext()) { kg -> showVaResult(kg, device.mac) }.also { it.connect(device.mac) }
            return
        }
        ScaleConnectService.startConnect(requireContext(), scale, presenter.bleUser(user))
    }

    /** The VA scale's reader while the tab is shown. */
    private var vaScale: VaScaleReader? = null

    /** A VA scale's weight is saved for the user as the other scales' results are. */
    private fun showVaResult(kg: Double, mac: String) {
        val data = BleScaleData()
        data.weight = kg
        data.mac = mac
        data.measureTime = java.util.Date()
        // its BMI from the user's height, as the other scales' data get it
        UserManager.currentUser?.let { data.init(0, presenter.bleUser(it), 0) }
        showResult(ScaleMeasuredBean().apply { setData(data) })
    }

    /** A CP30A result: its weight, resistance and height (the bean's second value, in cm) are saved for the user. */
    private fun showHeightResult(bean: ScaleHeightBean) {
        val user = UserManager.currentUser ?: return
        val scaleData = BleScaleData()
        scaleData.weight = bean.weight
        scaleData.resistance50 = bean.resistance.toInt()
        scaleData.mac = bean.mac
        scaleData.measureTime = bean.measureTime
        scaleData.initHeightScale(0, presenter.bleUser(user), bean.weightDecimal)
        measuringAnimIv.clearAnimation()
        val data = presenter.onMeasured(scaleData, user, requireContext(), bean.weightDecimal)
        weightTv.text = presenter.weightText(bean.weight)
        stateTv.setText(R.string.measure_done)
        reportBtn.visibility = View.VISIBLE
        deepReportBtn.visibility = View.VISIBLE
        deepReportBtn.setOnClickListener(ClickRelay(CurDataClickListener(deepReportBtn, this, data)))
        presenter.compareData?.let { headBinder.bindData(it, 0) }
        weightPredictionView.show(user.serverId)
    }

    private fun showLiveWeight(weight: Double) {
        weightTv.text = presenter.weightText(weight)
        stateTv.setText(R.string.measure_measuring)
        if (measuringAnimIv.animation == null) {
            val pulse = ScaleAnimationSetFactory().apply { repeatCount = Animation.INFINITE }
            pulse.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                // a set ignores its repeat count: the pulse starts again while the scale still measures
                override fun onAnimationEnd(animation: Animation) {
                    measuringAnimIv.post {
                        if (isAdded && measuringAnimIv.animation == null &&
                                stateTv.text.toString() == getString(R.string.measure_measuring)) measuringAnimIv.startAnimation(pulse)
                    }
                }
            })
            measuringAnimIv.startAnimation(pulse)
        }
    }

    private fun showResult(bean: ScaleMeasuredBean) {
        val user = UserManager.currentUser ?: return
        measuringAnimIv.clearAnimation()
        val data = presenter.onMeasured(bean.scaleData, user, requireContext())
        // the measurement also goes to the health services the user linked and turned on
        ThirdUploadDataUtils.uploadMeasureModel(requireActivity(), sHealth, data.measuredDataModel!!, sHealth.isConnected) { sHealth.connect() }
        weightTv.text = presenter.weightText(data.measuredDataModel!!.weight.toDouble())
        stateTv.setText(R.string.measure_done)
        // the result is announced while the voice broadcast is on
        VoiceDataModel.playVoiceGuide(requireContext())
        reportBtn.visibility = View.VISIBLE
        deepReportBtn.visibility = View.VISIBLE
        deepReportBtn.setOnClickListener(ClickRelay(CurDataClickListener(deepReportBtn, this, data)))
        presenter.compareData?.let { headBinder.bindData(it, 0) }
        weightPredictionView.show(user.serverId)
    }

    /** Picks the icon for the scale's battery percentage: full first, low last. */
    /** The kitchen scale's foods: each load the add row takes, in the order taken. */
    private val foods = ArrayList<FoodItem>()
    /** The load on the kitchen scale now. */
    private var foodLoad = 0.0
    private var foodAdapter: FoodAdapter? = null

    /** The kitchen scale's food list under the load: its title, the foods, the add row, their total. */
    private fun showFoodList() {
        val foodRv = requireView().findViewById<RecyclerView>(R.id.measure_food_rv)
        val manager = NewIndicateGridLayoutManager(requireContext(), 1)
        val adapter = FoodAdapter(requireContext(), manager)
        adapter.onItemClickListener = { data, _ ->
            if (data is FoodItem && data.isAddItem() && foodLoad > 0) {
                foods.add(FoodItem(getString(R.string.food_name, foods.size + 1), foodLoad))
                refreshFoods()
            }
        }
        foodRv.layoutManager = manager
        foodRv.adapter = adapter
        foodRv.visibility = View.VISIBLE
        foodAdapter = adapter
        refreshFoods()
    }

    private fun refreshFoods() {
        val rows = ArrayList<Any>()
        rows.add(FoodItem(getString(R.string.food_list_title), title = true))
        rows.addAll(foods)
        rows.add(FoodItem(getString(R.string.food_add_load), addItem = true))
        if (foods.isNotEmpty()) rows.add(FoodItem(getString(R.string.food_total), foods.sumOf { it.weight }, footer = true))
        foodAdapter?.setData(rows)
    }

    private fun showBattery(level: Int) {
        val icons = BatteryIconResourceList()
        val index = when {
            level > 75 -> 0
            level > 50 -> 1
            level > 25 -> 2
            else -> 3
        }
        batteryIv.setImageResource(icons[index])
        batteryIv.visibility = View.VISIBLE
    }

    private fun loadUnreadCount() {
        if (UserManager.currentUser == null) return
        @Suppress("UNCHECKED_CAST")
        (MessageApi().unreadCount as io.reactivex.Observable<JsonObject>).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onNext(t: JsonObject) {
                presenter.unreadCount = t.get("count")?.asInt ?: 0
                refreshMessageStatus()
            }
        })
    }

    /** The current user's weight goal in the unit set, or an invitation to set one. */
    private fun showGoal() {
        val user = UserManager.currentUser
        goalTv.text = if (user == null || user.goalWeight <= 0f) getString(R.string.home_goal_none)
        else getString(R.string.home_goal_weight,
            UnitUtils.formatWeightDisplay(requireContext(), UnitUtils.convertWeightValue(requireContext(), user.goalWeight)))
    }

    /** The dot shows while the presenter holds unread messages. */
    fun refreshMessageStatus() {
        messageDot.visibility = if (presenter.unreadCount > 0) View.VISIBLE else View.GONE
    }

    internal class CurDataClickListener(private val button: Button, private val fragment: MeasureFragment, private val data: MeasureData?) : (View?) -> Unit {
        override fun invoke(p1: View?) {
            // Eight-electrode scales open their own report page
            if (ElectrodeTypeChecker.isEightElectrode(data?.measuredDataModel)) {
                EventTracker.onEvent(button.context, "app_look_deepreport_eight")
                // A missing model makes the timestamp 0, while a missing userId is put into the
                // URL by the string template as the literal text "null".
                button.context.startActivity(Html5Activity.createIntent(button.context, "eight_electrodes_report.html?user_id=${data?.measuredDataModel?.userId}&timestamp=${data?.measuredDataModel?.timeStamp ?: 0L}&support_share=1", false))
            } else {
                EventTracker.onEvent(button.context, "app_look_deepreport")
                // Built like the eight-electrode URL, except that weighting prediction is turned
                // off and sharing is not turned on. A null data falls back to timestamp 0 here
                // too.
                button.context.startActivity(Html5Activity.createIntent(button.context, "scale_deep_report.html?user_id=${data?.measuredDataModel?.userId}&timestamp=${data?.measuredDataModel?.timeStamp ?: 0L}&support_weighting_prediction=0", false))
            }
        }
    }

    internal class OpenSystemMessageListener(private val group: ViewGroup) : (View?) -> Unit {
        override fun invoke(p1: View?) {
            group.context.startActivity(NewSystemMessageActivity.createIntent(group.context))
        }
    }

    internal class MessageLayoutListener(private val group: ViewGroup, private val fragment: MeasureFragment) : (View?) -> Unit {
        override fun invoke(p1: View?) {
            fragment.presenter.onMessageClicked()
            fragment.refreshMessageStatus()
        }
    }

    /**
     * Each call builds a new MeasureViewModel, and nothing is cached.
     */
    internal object ViewModelInitializer : () -> MeasureViewModel {
        override fun invoke(): MeasureViewModel {
            return MeasureViewModel()
        }
    }

    /**
     * Invoking this does nothing, so a click routed here has no effect.
     */
    private object EmptyClickListenerA : (View?) -> Unit {
        override fun invoke(p1: View?) {
        }
    }

    private object EmptyClickListenerB : (View?) -> Unit {
        override fun invoke(p1: View?) {
        }
    }

    /** Hands each click, with its possibly null view, to callback. */
    private class ClickRelay(private val callback: (View?) -> Unit) : View.OnClickListener {
        /**
         * Passes the clicked view, which may be null, straight to callback.
         */
        override fun onClick(view: View?) {
            callback(view)
        }
    }

    private object BatteryIconResourceList : () -> IntArray {
        override fun invoke(): IntArray {
            // Keep the order full, stand, center, low; each call returns a new array.
            return intArrayOf(
                R.drawable.battery_full,
                R.drawable.battery_stand,
                R.drawable.battery_center,
                R.drawable.battery_low,
            )
        }
    }

    private object ScaleAnimationSetFactory : Function0<AnimationSet> {
        // Pulse around the view's centre: shrink to 60%, grow to 130%, then settle back to full size.
        override fun invoke(): AnimationSet {
            // true makes all three phases share the set's interpolator.
            val animationSet = AnimationSet(true)
            val scaleAnimation1 = ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation1.duration = 1000
            animationSet.addAnimation(scaleAnimation1)
            val scaleAnimation2 = ScaleAnimation(1f,1.3f/0.6f,1f,1.3f/0.6f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // Starts halfway through the first phase, so the two overlap for 500 ms.
            scaleAnimation2.startOffset = 500
            scaleAnimation2.duration = 1000
            animationSet.addAnimation(scaleAnimation2)
            val scaleAnimation3 = ScaleAnimation(1f,1f/1.3f,1f,1f/1.3f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation3.duration = 300
            // Begins as phase two ends at 1500 ms, so the whole pulse lasts 1800 ms.
            scaleAnimation3.startOffset = 1500
            animationSet.addAnimation(scaleAnimation3)
            return animationSet
        }
    }

    companion object {
        private const val BATTERY_ACTION = "com.dravanex.ble.BROADCAST_BATTERY_LEVEL"
        private const val EXTRA_BATTERY_LEVEL = "com.dravanex.ble.EXTRA_BATTERY_LEVEL"
    }
}
