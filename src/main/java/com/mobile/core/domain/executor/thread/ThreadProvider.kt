/*
 * Provides app-wide threading singletons: a UI thread, a task pool, and an RxJava scheduler
 * wrapping that same pool, so Rx IO work shares its threads.
 */
package com.mobile.core.domain.executor.thread

import alnobex.client.module.core.thread.executor.TaskExecutor
import alnobex.client.module.core.thread.executor.TaskThreadPool
import com.mobile.data.common.concurrent.executor.UIThread

import io.reactivex.schedulers.Schedulers

object ThreadProvider {

    /**
     * 自定义UI线程
     */
    val uiThread = UIThread()

    /**
     * 任务线程
     */
    val jobExecutor: TaskExecutor = TaskThreadPool()

    /**
     * io线程
     */
    val ioThread = Schedulers.from(jobExecutor)


}
