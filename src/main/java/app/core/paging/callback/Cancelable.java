package app.core.paging.callback;

/** A load in flight that its owner can call off. */
public interface Cancelable {
    void cancel();
}
