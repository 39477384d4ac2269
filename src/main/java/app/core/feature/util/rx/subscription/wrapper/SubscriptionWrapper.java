/*
 * Lets a paging load be cancelled by disposing the Rx subscription it wraps.
 */
package app.core.feature.util.rx.subscription.wrapper;

import app.core.paging.callback.Cancelable;
import io.reactivex.disposables.Disposable;

/** A running Rx subscription as a Cancelable load. */
public class SubscriptionWrapper implements Cancelable {
    private final Disposable disposable;

    public SubscriptionWrapper(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        // Disposes only once; a later cancel finds it already disposed and skips the call.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
