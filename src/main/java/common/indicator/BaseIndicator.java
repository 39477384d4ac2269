package common.indicator;

/**
 * Receives the result of an asynchronous call, or its failure.
 */
public interface BaseIndicator<T> {
    void onNext(T value);

    void onError(Throwable e);
}
