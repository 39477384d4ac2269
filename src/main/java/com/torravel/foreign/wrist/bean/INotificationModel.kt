package com.torravel.foreign.wrist.bean

/** A phone notification to pass on to the band: its id, app, text and sender; type 1 is an SMS. */
class INotificationModel(var id: Int, var packageName: String, var content: String?, var title: String?) {
    var type: Int = 0
}
