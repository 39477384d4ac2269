/*
 * Splash screen that schedules an empty task 100 ms after creation.
 */
package app.scale.client.ui.launch.splash

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    /**
     * The no-argument Handler posts to the main thread's looper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 延迟100ms执行的任务目前为空
        Handler().postDelayed({

        }, 100)
    }

}
