/*
 * Handles errors from RxJava streams in one of two ways. With showHint off, it only logs the
 * message and prints the stack trace. With showHint on, it first checks connectivity and shows a
 * disconnected dialog, then picks a toast or dialog by the error's type.
 */
package com.torravel.foreign.base

import android.accounts.NetworkErrorException
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import com.dravanex.runcobo.R
import app.core.common.base.util.log.LogUtils
import common.support.core.widget.toast.ToastUtils
import app.library.base.domain.network.state.NetworkState
import java.net.UnknownHostException
import io.reactivex.functions.Consumer

/**
 * 返回通用错误消息
 * [showHint]是否显示没网提示和异常提示对话框
 */
class ErrorConsumer<in T : Throwable>(private val showHint: Boolean = false) :
    Consumer<@UnsafeVariance T> {
    override fun accept(e: T) {
        if (showHint) {
            val app = BaseApplication.appContext
            // Checked before the type dispatch, so any error raised while offline shows only the
            // disconnected dialog and then returns.
            if (!NetworkState().isAvailable()) {
                app?.apply {
                    val content = GlobalDialogActivity.newIntent(this, 0, getString(R.string.network_disconneted))
                    startActivity(content)
                }
                return
            }

            // For example, an UnknownHostException while the network is up opens the network_bad
            // dialog through GlobalDialogActivity.
            when (e) {
                //业务错误
                is BizErrorException -> app?.let { ToastUtils.show(it, e.message.toString()) }
                //网络异常
                is UnknownHostException, is NetworkErrorException, is MyNetworkException, is HttpResponseErrorException -> app?.apply {
                    val content = GlobalDialogActivity.newIntent(this, 0, getString(R.string.network_bad))
                    startActivity(content)
                }
                is UrlInterceptException -> LogUtils.log("DefaultSubscriber", e.message)
                //其他错误
                else -> app?.let { ToastUtils.show(it, e?.message.toString()) }
            }
        } else {
            // Reached whenever showHint is false, whatever the error type.
            LogUtils.log("DefaultSubscriber", e?.message)
            e?.printStackTrace()
        }

    }
}
