package app.core.paging.callback;

/**
 * A source loaded page by page: refresh loads the first page, loadMore the next while hasMore.
 * Each returns the load in flight, or null when it started none.
 */
public interface IPaging<DATA> {
    Cancelable refresh(DataCallback<DATA> callback) throws Exception;

    Cancelable loadMore(DataCallback<DATA> callback) throws Exception;

    boolean hasMore();
}
