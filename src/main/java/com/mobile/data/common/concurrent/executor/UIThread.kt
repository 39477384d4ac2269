package com.mobile.data.common.concurrent.executor

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The main thread, where results are handed to the screens.
 */
class UIThread {
    val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
