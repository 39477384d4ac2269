package com.torravel.foreign.wrist.bean

import android.os.Parcel
import android.os.Parcelable
import app.library.base.domain.util.sp.SpHelper

/**
 * An alarm of the band as the alarm screens keep it: its slot id (0 to 9, the band counts from 1),
 * time, repeat days (week: bit 0 set for every alarm, bits 1 to 7 Monday to Sunday), whether it
 * is on, its title and a tag naming when it was made. Saved under "wrist_band_alarm_<id>".
 */
class AlarmClockBean() : Parcelable {
    var id: Int = 0
    var hour: Int = 0
    var minute: Int = 0
    var week: Int = 0
    var enabled: Boolean = false
    var title: String = ""
    var tag: String = ""

    fun createTag(): String = "alarm_${System.currentTimeMillis()}"

    /** Stores bean under this id's key. */
    fun update(id: Int, bean: AlarmClockBean) {
        SpHelper.putString(KEY_PREFIX + id, bean.toSettingString())
        SpHelper.commit()
    }

    fun toSettingString(): String = listOf(id, hour, minute, week, enabled, title, tag).joinToString(";")

    override fun toString(): String = "AlarmClockBean(${toSettingString()})"

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        hour = parcel.readInt()
        minute = parcel.readInt()
        week = parcel.readInt()
        enabled = parcel.readInt() == 1
        title = parcel.readString() ?: ""
        tag = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(week)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(title)
        dest.writeString(tag)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val KEY_PREFIX = "wrist_band_alarm_"

        /** The bean saved as [toSettingString], or null for anything else. */
        fun parse(value: String?): AlarmClockBean? {
            val parts = value?.split(";") ?: return null
            if (parts.size < 7) return null
            return AlarmClockBean().apply {
                id = parts[0].toIntOrNull() ?: return null
                hour = parts[1].toIntOrNull() ?: return null
                minute = parts[2].toIntOrNull() ?: return null
                week = parts[3].toIntOrNull() ?: return null
                enabled = parts[4].toBoolean()
                title = parts.subList(5, parts.size - 1).joinToString(";")
                tag = parts[parts.size - 1]
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AlarmClockBean> {
            override fun createFromParcel(parcel: Parcel) = AlarmClockBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AlarmClockBean>(size)
        }
    }
}
