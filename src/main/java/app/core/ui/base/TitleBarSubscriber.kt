/*
 * Ties a request subscriber's lifecycle to a title bar's loading indicator: onStart shows it,
 * while onError and onUnsubscribe hide it. A null title bar turns every call into a no-op.
 */
package app.core.ui.base

import android.widget.Toast
import app.core.common.support.util.debug.DebugConfig
import app.core.common.support.util.text.StringUtil
import com.torravel.foreign.base.BaseContract
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.base.BaseSubscriber

/**
 * 标题栏请求回调
 */
abstract class TitleBarSubscriber<T>(val titleBar: TitleBar?) : BaseSubscriber<T>() {

    constructor(view: BaseContract.TitleBarView) : this(view.getTitleBar())

    override fun onError(e: Throwable) {
        titleBar?.hideLoading()
        if (DebugConfig.isDebug) e.printStackTrace()
        // Only these two exception types show their message to the user; any other error is
        // printed, and only in debug builds.
        if (e is BizErrorException || e is MyNetworkException) {
            // No toast appears when the message is empty or there is no title bar to supply a
            // context.
            if (StringUtil.isNotEmpty(e.message)) titleBar?.context?.let {
                Toast.makeText(it, e.message!!, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onStart() {
        titleBar?.showLoading()
    }

    override fun onUnsubscribe() {
        titleBar?.hideLoading()
    }


    override fun onNext(t: T) {

    }

}
