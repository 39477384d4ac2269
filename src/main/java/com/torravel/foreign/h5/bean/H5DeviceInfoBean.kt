package com.torravel.foreign.h5.bean

/** Which indicators a scale model measures (1) or not (0), as the H5 pages read them (H5BeanMapper.convertDeviceInfo). */
class H5DeviceInfoBean {
    var weight: Int? = null
    var bmi: Int? = null
    var bodyfat: Int? = null
    var subfat: Int? = null
    var visfat: Int? = null
    var water: Int? = null
    var bmr: Int? = null
    var bodyage: Int? = null
    var muscle: Int? = null
    var bone: Int? = null
    var sinew: Int? = null
    var protein: Int? = null
    var fat_free_weight: Int? = null
    var body_shape: Int? = null
}
