/*
 * Holds a wristband sedentary-reminder setting: on/off, reminder interval, start and end time, and
 * a comma list of seven day flags. The setting can become a semicolon string that save stores
 * through SpHelper, a single byte packing the repeat days and the status, or zero-padded time
 * text. It also travels as a Parcelable, so the write order and the read order must stay the same.
 */
package com.torravel.foreign.wrist.bean

import android.os.Parcel
import android.os.Parcelable
import app.library.base.domain.util.sp.SpHelper

data class WristBandSedentary(
        //开关状态
        var status: Boolean,
        //时间间隔
        var timeSpace: Int,
        //开始时间
        var startHour: Int,
        var startMinute: Int,
        //结束时间
        var endHour: Int,
        var endMinute: Int,
        //重复
        var repeatTime: String
) : Parcelable {
    //格式 开关;间隔时间;开始时;开始分;结束时;结束分;重复时间
    fun toSettingString(): String {
        // Fields are joined in constructor order with ';'. For example, the default becomes
        // "false;40;8;30;18;0;0,1,1,1,1,1,0", and repeatTime keeps its own commas.
        return StringBuilder().append(status)
                .append(";").append(timeSpace)
                .append(";").append(startHour)
                .append(";").append(startMinute)
                .append(";").append(endHour)
                .append(";").append(endMinute)
                .append(";").append(repeatTime)
                .toString()
    }

    //保存
    fun save() {
        // The full string and the status go under separate keys, and neither is persisted until
        // commit runs.
        SpHelper.putString("key_wrist_band_set_sedentary", toSettingString())
        SpHelper.put("key_wrist_set_sedentary_status", status)
        SpHelper.commit()
    }

    //重复数据格式
    //0000 0000  最后一位表示开关状态  其余每位表示每天是否提醒
    fun repeatBits(): Byte {
        var date = repeatTime.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var days = IntArray(7)

        // More than seven entries throw, and fewer leave the later days at 0; a non-numeric entry
        // throws.
        for (i in date.indices) {
            days[i] = date[i].toInt()
        }
        //周日开始
        var set = 0x00
        // Sunday ends at bit 7, days 6 down to 1 land at bits 6 to 1, and status sits at bit 0.
        // For example, the default gives 0b00111110, which is 62.
        set = set.or(days[0]).shl(1)
        for (i in 6 downTo 1) {
            set = set.or(days[i]).shl(1)
        }
        if (status)
            set = set.or(1)
        return set.toByte()
    }

    fun startTimeText(): String {
        // Single digits get a leading zero, so 8 and 30 give "08 : 30".
        return StringBuilder()
                .append(if (startHour < 10) "0" + startHour else startHour)
                .append(" : ")
                .append(if (startMinute < 10) "0" + startMinute else startMinute)
                .toString()
    }

    fun endTimeText(): String {
        return StringBuilder()
                .append(if (endHour < 10) "0" + endHour else endHour)
                .append(" : ")
                .append(if (endMinute < 10) "0" + endMinute else endMinute)
                .toString()
    }

    companion object {
        fun defaultValue(): WristBandSedentary {
            return WristBandSedentary(false, 40, 8, 30, 18, 0, "0,1,1,1,1,1,0")
        }

        @JvmField val CREATOR: Parcelable.Creator<WristBandSedentary> = object : Parcelable.Creator<WristBandSedentary> {
            override fun createFromParcel(source: Parcel): WristBandSedentary = WristBandSedentary(source)
            override fun newArray(size: Int): Array<WristBandSedentary?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, and status comes back true only for 1.
     */
    constructor(source: Parcel) : this(
                            1 == source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            source.readString().toString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Nothing is written when dest is null.
        dest?.writeInt((if(status)1 else 0))
        dest?.writeInt(timeSpace)
        dest?.writeInt(startHour)
        dest?.writeInt(startMinute)
        dest?.writeInt(endHour)
        dest?.writeInt(endMinute)
        dest?.writeString(repeatTime)
    }

}
