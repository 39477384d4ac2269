/*
 * Colors a heart-rate line chart by zone, using thresholds read from SpHelper once at
 * construction. The chart calls getColor for each index. It compares that entry with the next one
 * to decide which zone bounds are inclusive, then returns one of six colors from mColors, so the
 * data set needs at least six colors.
 */
package app.ui.health.heartrate.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

import java.util.ArrayList

import app.library.base.domain.util.sp.SpHelper

/**
 * yVals is kept so getColor can tell whether an index has a following entry.
 */
class HeartRateDataSet(val yVals: ArrayList<Entry>, label: String?) : LineDataSet(yVals, label) {
    private var warmUp = 0
    private var fatBurn = 0
    private var aerobic = 0
    private var anAerobic = 0
    private var limit = 0
    private var defineMax = 0

    init {
        initZones()
    }

    private fun initZones() {
        val sharedPreferences = SpHelper
        // Each zone key falls back to a fraction of defineMax, so the default of 150 gives 75, 90,
        // 105, 120 and 135. A stored value replaces its own zone only, and the branches in
        // getColor expect the thresholds in ascending order.
        defineMax = sharedPreferences.getInt(
            "key_define_heart_rate_interval_value",
            150
        )//default 150 this is used to calculate other values
        warmUp = sharedPreferences.getInt(
            "key_heart_rate_warm_up",
            (defineMax * 0.5).toInt()
        )
        fatBurn = sharedPreferences.getInt(
            "key_heart_rate_fat_burn",
            (defineMax * 0.6).toInt()
        )
        aerobic = sharedPreferences.getInt(
            "key_heart_rate_aerobic",
            (defineMax * 0.7).toInt()
        )
        anAerobic = sharedPreferences.getInt(
            "key_heart_rate_anaerobic",
            (defineMax * 0.8).toInt()
        )
        limit = sharedPreferences.getInt(
            "key_heart_rate_limit",
            (defineMax * 0.9).toInt()
        )
    }

    override fun getColor(index: Int): Int {
        val size = yVals.size
        val yVal1 = getEntryForIndex(index).y
        val yVal2: Float
        // The last entry has no next entry, so it is compared with itself and takes the falling
        // branch.
        if (index + 1 < size) {
            yVal2 = getEntryForIndex(index + 1).y
        } else {
            yVal2 = yVal1
        }

        // rising segments include a zone's lower bound, falling ones its upper bound
        if (yVal1 < yVal2) {
            // With the defaults, 90 rising to 100 meets fatBurn inclusively and gets mColors[1],
            // while 90 falling gets mColors[0].
            if (yVal1 >= warmUp && yVal1 < fatBurn) {
                return mColors[0]
            } else if (yVal1 >= fatBurn && yVal1 < aerobic) {
                return mColors[1]
            } else if (yVal1 >= aerobic && yVal1 < anAerobic) {
                return mColors[2]
            } else if (yVal1 >= anAerobic && yVal1 < limit) {
                return mColors[3]
            } else if (yVal1 >= limit) {
                return mColors[4]
            } else {
                return mColors[5]
            }
        } else {
            if (yVal1 > warmUp && yVal1 <= fatBurn) {
                return mColors[0]
            } else if (yVal1 > fatBurn && yVal1 <= aerobic) {
                return mColors[1]
            } else if (yVal1 > aerobic && yVal1 <= anAerobic) {
                return mColors[2]
            } else if (yVal1 > anAerobic && yVal1 <= limit) {
                return mColors[3]
            } else if (yVal1 > limit) {
                return mColors[4]
            } else {
                return mColors[5]
            }
        }
    }
}
