package com.torravel.foreign.base

import android.accounts.NetworkErrorException
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import com.dravanex.runcobo.R
import common.library.kit.tools.log.core.LogUtils
import common.library.kit.widget.hint.UIkitHint
import common.library.util.network.NetworkUtils
import java.net.UnknownHostException
import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.runcoboO0O0ooO

/**
 * 返回通用错误消息
 * [showHint]是否显示没网提示和异常提示对话框
 */
class ErrorConsumer<in T : Throwable>(private val showHint: Boolean = false) :
    runcoboO0O0ooO<T> {
    override fun belneLio(e: T) {
        if (showHint) {
            val app = BaseApplication.appContext
            // With no network only the disconnected dialog is shown, and the return below means
            // the error itself is never classified or displayed.
            if (!NetworkUtils.isNetworkAvailable(app)) {
                app?.apply {
                    val content = GlobalDialogActivity.newIntent(this, 0, getString(R.string.network_disconneted))
                    startActivity(content)
                }
                return
            }

            // Business errors show their own message; network-type errors get a generic dialog
            // instead of their message; URL intercept errors are only logged, never shown.
            when (e) {
                //业务错误
                is BizErrorException -> UIkitHint.show(app, e.message)
                //网络异常
                is UnknownHostException, is NetworkErrorException, is MyNetworkException, is HttpResponseErrorException -> app?.apply {
                    val content = GlobalDialogActivity.newIntent(this, 0, getString(R.string.network_bad))
                    startActivity(content)
                }
                is UrlInterceptException -> LogUtils.log("DefaultSubscriber", e.message)
                //其他错误
                else -> UIkitHint.show(app, e?.message)
            }
        } else {
            // Without showHint nothing reaches the user; the error is only logged with its stack
            // trace.
            LogUtils.log("DefaultSubscriber", e?.message)
            e?.printStackTrace()
        }

    }
}
