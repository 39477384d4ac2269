package com.torravel.foreign.server

import android.content.Context
import app.library.base.domain.util.sp.SpHelper
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import java.util.concurrent.TimeUnit

/**
 * Runs the app's local web server, through which the app's H5 pages reach files on the phone.
 */
class ServerHelper {

    companion object {
        const val DEFAULT_PORT = 8080

        private var server: Server? = null

        /** Starts the server on the port kept under "local_server_port"; restart stops a running one first. */
        fun start(context: Context, restart: Boolean) {
            val running = server
            if (running != null && running.isRunning) {
                if (!restart) return
                running.shutdown()
            }
            server = AndServer.webServer(context.applicationContext)
                .port(SpHelper.getInt("local_server_port", DEFAULT_PORT))
                .timeout(10, TimeUnit.SECONDS)
                .build()
                .also { it.startup() }
        }

        fun stop() {
            server?.shutdown()
            server = null
        }
    }
}
