package com.torravel.foreign.wrist.bean

import com.google.gson.annotations.SerializedName

/** The backend's answer to an upload of wristband days: their ids, in the order sent. */
class UploadResult {
    @SerializedName("wristband_ids")
    var ids: List<Long> = emptyList()
}
