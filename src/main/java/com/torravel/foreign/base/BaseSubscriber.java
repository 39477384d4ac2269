package com.torravel.foreign.base;

import android.content.Context;

import com.torravel.foreign.base.ui.contract.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callbacks a caller overrides as it needs. A failure that the caller does not
 * handle is logged; with showHint it is also told to the user.
 */
public class BaseSubscriber<T> implements Observer<T> {

    private final boolean showHint;

    public BaseSubscriber() {
        this(false);
    }

    /**
     * showHint: a failure is also told to the user, as ErrorConsumer does: a business error in a
     * toast with the backend's message, a network failure in a dialog (R.string.network_bad), no
     * network at all as R.string.network_disconneted; a request held back by the URL check only
     * logged.
     */
    public BaseSubscriber(boolean showHint) {
        this.showHint = showHint;
    }

    /** A request of the screen of context; the subscriber's own onError tells the user. */
    public BaseSubscriber(Context context) {
        this(false);
    }

    /** A request of view's screen; the subscriber's own onError tells the user. */
    public BaseSubscriber(BaseView view) {
        this(false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    /** The request starts: called as it is subscribed. */
    protected void onStart() {
    }

    /** The request is over: called when it completes. */
    protected void onUnsubscribe() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        new ErrorConsumer<Throwable>(showHint).accept(e);
    }

    @Override
    public void onComplete() {
        onUnsubscribe();
    }
}
