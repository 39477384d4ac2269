package com.torravel.foreign.base;

import android.content.Context;
import android.widget.Toast;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.ui.contract.BaseView;
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.base.exception.UrlInterceptException;

import java.net.UnknownHostException;

import app.core.common.base.util.log.LogUtils;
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
     * showHint: a failure is also shown in a toast: a business error with the backend's message,
     * a network failure as R.string.network_bad; a request held back for want of a network only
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
        LogUtils.e("BaseSubscriber", String.valueOf(e.getMessage()));
        if (!showHint || e instanceof UrlInterceptException) {
            return;
        }
        Context context = BaseApplication.appContext;
        boolean network = e instanceof MyNetworkException || e instanceof HttpResponseErrorException
                || e instanceof UnknownHostException;
        String hint = network || e.getMessage() == null ? context.getString(R.string.network_bad) : e.getMessage();
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        onUnsubscribe();
    }
}
