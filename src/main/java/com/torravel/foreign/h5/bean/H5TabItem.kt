package com.torravel.foreign.h5.bean

import java.io.Serializable

/** An H5 page shown as a tab: its address (a path on the H5 server, or a full URL) and its title. */
class H5TabItem : Serializable {
    var url: String = ""
    var title: String = ""
}
