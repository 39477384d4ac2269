/*
 * Shows a dialog where the user picks one of three cup sizes and confirms to log one drink of that
 * size. onCreate finds the views, sizes the window, styles the options, restores the saved choice
 * through updateCupType and labels each option with the current user's capacity. Tapping an option
 * goes through onClick to updateCupType, which stores the index in the field and in SpHelper under
 * "key_cup_type", so the next dialog opens on it. Confirming builds a record, saves it, sends a
 * local "action_add_water" broadcast and dismisses.
 */
package app.health.core.water.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.runcobo.R
import app.common.ui.support.util.DensityUtils
import java.util.Date
import org.jetbrains.anko.textColor
import app.library.base.domain.util.sp.SpHelper
import com.app.base.common.utils.date.DateUtils
import app.common.ui.util.drawable.DrawableUtils
import app.common.core.feature.cup.CupCapacityHelper
import app.health.core.common.data.record.WaterRecordManager
import app.main.core.water.converter.WaterTypeConverter

/**
 * themeColor tints the option borders, their text, the selection markers and the confirm button.
 */
class WaterCupDialog(context: Context, val themeColor: Int) : Dialog(context, R.style.waterDialog), View.OnClickListener {
    /**
     * Read once at construction; a stored value outside 0..2 matches no branch in updateCupType,
     * so the markers keep their layout visibility.
     */
    private var cupType = SpHelper.getInt("key_cup_type", 0)//0: small cup, 1: middle cup, 2: big cup

    lateinit var rootLl: LinearLayout
    lateinit var closeIv: ImageView
    lateinit var waterSmallV: View
    lateinit var waterSmallTv: TextView
    lateinit var waterMidV: View
    lateinit var waterMidTv: TextView
    lateinit var waterBigV: View
    lateinit var waterBigTv: TextView
    lateinit var sureTv: TextView

    /**
     * Set in onCreate only when a user is logged in and used only to build the option labels; they
     * stay 0 otherwise.
     */
    private var cupCapacitySmall=0
    private var cupCapacityMid=0
    private var cupCapacityBig=0


    /**
     * Resets all three borders and marker backgrounds, then shows only the chosen marker, so for
     * 0..2 exactly one marker is visible. Saving here keeps the choice even if the dialog is
     * closed without confirming.
     */
    private fun updateCupType(index: Int) {
        this.cupType = index
        SpHelper.put("key_cup_type", index)
        waterSmallTv.background = DrawableUtils.createBorderedBackground(themeColor, 1)
        waterMidTv.background = DrawableUtils.createBorderedBackground(themeColor, 1)
        waterBigTv.background = DrawableUtils.createBorderedBackground(themeColor, 1)
        // One radius of 100dp converted to pixels is used for all four corners of each marker.
        val marker = DensityUtils.dpToPx(100f).toFloat()
        waterSmallV.background = DrawableUtils.createCornerDrawable(themeColor, marker, marker, marker, marker, 51)
        waterMidV.background = DrawableUtils.createCornerDrawable(themeColor, marker, marker, marker, marker, 51)
        waterBigV.background = DrawableUtils.createCornerDrawable(themeColor, marker, marker, marker, marker, 51)
        when (index) {
            0 -> {
                waterSmallV.visibility = View.VISIBLE
                waterMidV.visibility = View.GONE
                waterBigV.visibility = View.GONE
            }
            1 -> {
                waterSmallV.visibility = View.GONE
                waterMidV.visibility = View.VISIBLE
                waterBigV.visibility = View.GONE
            }
            2 -> {
                waterSmallV.visibility = View.GONE
                waterMidV.visibility = View.GONE
                waterBigV.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Option taps only change the selection; only sureTv writes a record.
     */
    override fun onClick(v: View?) {
        when{
            v?.id == R.id.waterSmallTv->{
                updateCupType(0)
            }

            v?.id == R.id.waterMidTv->{
                updateCupType(1)
            }

            v?.id == R.id.waterBigTv->{
                updateCupType(2)
            }

            // With no current user nothing is saved or broadcast, but the dialog still dismisses.
            v?.id == R.id.sureTv->{

                val user= UserManager.currentUser
                user?.let {
                    val userId = user.serverId
                    val recordBean = WaterTypeBean()
                    recordBean.cupType = cupType
                    // The capacity is fetched again for the selected cup rather than read from the
                    // cached cupCapacity fields.
                    recordBean.waterWeight = CupCapacityHelper.getCupCapacity(userId, cupType).toDouble()
                    recordBean.userId = userId
                    recordBean.reachGoalFlag = 0
                    // Timestamp is the confirm moment in Unix seconds.
                    recordBean.timeStamp = DateUtils.getUnixSeconds(Date())
                    WaterRecordManager.saveWaterRecord(WaterTypeConverter.toData(recordBean))
                    // The intent carries no extras; receivers registered with
                    // LocalBroadcastManager in this process only learn that a record was added.
                    val loacalIntent = Intent("action_add_water")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(loacalIntent)
                }
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_water_record)
        rootLl=findViewById(R.id.rootLl)

        val window = window
        // 25dp of side padding on the decor view combined with MATCH_PARENT width leaves a margin
        // on both sides of the dialog.
        window?.decorView?.setPadding(DensityUtils.dpToPx(25f), 0, DensityUtils.dpToPx(25f), 0)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params

        rootLl.background=DrawableUtils.createSolidDrawable(Color.WHITE, DensityUtils.dpToPx(8f))

        closeIv=findViewById(R.id.closeIv)
        closeIv.setOnClickListener { dismiss() }

        waterSmallTv=findViewById(R.id.waterSmallTv)
        waterMidTv=findViewById(R.id.waterMidTv)
        waterBigTv=findViewById(R.id.waterBigTv)
        sureTv=findViewById(R.id.sureTv)
        waterSmallV=findViewById(R.id.waterSmallV)
        waterMidV=findViewById(R.id.waterMidV)
        waterBigV=findViewById(R.id.waterBigV)

        waterSmallTv.setOnClickListener(this)
        waterMidTv.setOnClickListener(this)
        waterBigTv.setOnClickListener(this)
        sureTv.setOnClickListener(this)

        waterSmallTv.background = DrawableUtils.createBorderedBackground(themeColor, 1)
        waterSmallTv.textColor=themeColor

        waterMidTv.background = DrawableUtils.createBorderedBackground(themeColor, 1)
        waterMidTv.textColor=themeColor

        waterBigTv.background = DrawableUtils.createBorderedBackground(themeColor, 1)
        waterBigTv.textColor=themeColor

        // Must come after the findViewById calls, since updateCupType writes to the lateinit views
        // and would throw UninitializedPropertyAccessException before they are set.
        updateCupType(cupType)

        // Without a current user the option labels keep their layout text.
        val user=UserManager.currentUser
        user?.let {
            val userId=user.serverId
            cupCapacitySmall=CupCapacityHelper.getCupCapacity(userId, 0)
            cupCapacityMid=CupCapacityHelper.getCupCapacity(userId, 1)
            cupCapacityBig=CupCapacityHelper.getCupCapacity(userId, 2)
            waterSmallTv.text=cupCapacitySmall.toString()+context.getString(R.string.system_unit_switch_capacity_names_ml)
            waterMidTv.text=cupCapacityMid.toString()+context.getString(R.string.system_unit_switch_capacity_names_ml)
            waterBigTv.text=cupCapacityBig.toString()+context.getString(R.string.system_unit_switch_capacity_names_ml)
        }

        sureTv.background=DrawableUtils.createButtonBackground(themeColor)
    }
}
