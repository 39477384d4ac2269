package com.ixrivio.sdk.util.toast

import android.content.Context
import common.support.core.widget.toast.ToastUtils

/** Shows the message in a short toast. */
fun showToast(context: Context, message: String) = ToastUtils.show(context, message)
