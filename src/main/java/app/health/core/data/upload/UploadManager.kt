package app.health.core.data.upload

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The uploads and syncs the main screen started; stop() ends those still running.
 */
object UploadManager {
    private val running = CompositeDisposable()

    fun add(task: Disposable) {
        running.add(task)
    }

    fun stop() {
        running.clear()
    }
}
