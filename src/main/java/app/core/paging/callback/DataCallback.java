package app.core.paging.callback;

/** Where a paged source hands the result of one load. */
public interface DataCallback<DATA> {
    void onSuccess(DATA data);

    void onError(Exception e);
}
