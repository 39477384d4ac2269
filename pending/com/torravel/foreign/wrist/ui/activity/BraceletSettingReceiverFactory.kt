package com.torravel.foreign.wrist.ui.activity

import com.torravel.foreign.wrist.receiver.BraceletReceiver

/** Creates a new `BraceletReceiver` instance. */
val BraceletSettingReceiverFactory = { BraceletReceiver() }
