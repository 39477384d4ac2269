/*
 * Moves observable work onto an I/O scheduler and delivers results on a UI scheduler; both
 * schedulers can be injected and default to ThreadProvider. subscribe sends results to the
 * consumer stored by setConsumer and keeps the subscription so that dispose can cancel it.
 */
package core.common.mvp.presenter.base.rx

import kotlin.jvm.JvmOverloads

import com.mobile.core.domain.executor.thread.ThreadProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

abstract class RxPresenter @JvmOverloads constructor(private val ioScheduler: Scheduler = ThreadProvider.ioThread,
                   private val uiScheduler: Scheduler = ThreadProvider.uiThread.scheduler) {
    private var consumer: Consumer<Any>? = null
    private var disposable: Disposable = Disposables.empty()

    fun dispose() {
        if (!disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    protected fun subscribe(observable: Observable<Any>) {
        // This overwrites the earlier disposable without disposing it, so dispose reaches only the
        // latest subscription; errors are only printed.
        disposable = observable.subscribeOn(ioScheduler).observeOn(uiScheduler)
                .subscribe(consumer, Consumer<Throwable> { it.printStackTrace() })
    }

    fun setConsumer(consumer: Consumer<Any>) {
        this.consumer = consumer
    }

    fun <T> schedule(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(ioScheduler).observeOn(uiScheduler)
    }
}
