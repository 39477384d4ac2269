package com.torravel.foreign.h5.view.activity

import android.os.Handler
import android.os.Looper

internal object MainHandler : () -> Handler {

    /**
     * Each call builds a new Handler bound to the main thread's looper.
     */
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
