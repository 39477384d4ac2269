package app.main.wrist.common.model

import com.google.gson.annotations.SerializedName

/** One day of a band's data kept while offline: its category (1 sport ... 8 swimming) and the day's values. */
class WristOfflineData(
    val mac: String = "",
    @SerializedName("data_type") val type: Int = 0,
    @SerializedName("record_date") val date: Long = 0,
    val data: String = ""
)
