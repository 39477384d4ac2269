package com.torravel.foreign.base;

import app.core.common.base.util.log.LogUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callbacks a caller overrides as it needs. A failure that the caller does not
 * handle is logged.
 */
public class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("BaseSubscriber", String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
