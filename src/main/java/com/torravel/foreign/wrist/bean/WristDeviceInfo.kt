package com.torravel.foreign.wrist.bean

/** The firmware version a band reported. */
class WristDeviceInfo(var firmwareVersion: Int)
