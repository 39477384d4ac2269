package com.torravel.foreign.wrist.bean

import app.main.wrist.common.model.WristOfflineData
import com.google.gson.annotations.SerializedName

/** The user's wristband days the backend keeps, as it lists them. */
class WristData {
    @SerializedName("wristbands_ary")
    var wristbands: List<WristOfflineData> = emptyList()
}
