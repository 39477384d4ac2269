/*
 * Singleton slot that holds at most one ResultListener, with the instance created lazily by the
 * nested Holder class.
 */
package scale.sdk.ble.config;

public class ResultListenerHolder {

    private ResultListener listener;

    private ResultListenerHolder() {
    }

    public static ResultListenerHolder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null until setListener has run; registering again replaces the previous listener.
     */
    public ResultListener getListener() {
        return listener;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    private static class Holder {
        private static ResultListenerHolder INSTANCE = new ResultListenerHolder();
    }
}
