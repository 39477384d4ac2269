package app.module.main.model.share

import java.io.Serializable

/** The content of a shared image: a title (the measurement's time) and one text row per value. */
class ShareInfo : Serializable {
    var title: String = ""
    val rows: ArrayList<String> = ArrayList()
}
