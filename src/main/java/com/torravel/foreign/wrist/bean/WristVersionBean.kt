package com.torravel.foreign.wrist.bean

import com.google.gson.annotations.SerializedName

/** The answer of the wristband firmware check: the newest firmware and where to load it. */
class WristVersionBean {
    @SerializedName("wristband_upgrade")
    var wristbandUpgrade: WristbandUpgrade = WristbandUpgrade()

    class WristbandUpgrade {
        var version: Int = 0
        @SerializedName("down_url")
        var downUrl: String = ""

        override fun toString(): String = "WristbandUpgrade(version=$version, downUrl=$downUrl)"
    }

    override fun toString(): String = "WristVersionBean($wristbandUpgrade)"
}
