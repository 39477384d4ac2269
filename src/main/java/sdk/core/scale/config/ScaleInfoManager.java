package sdk.core.scale.config;

/**
 * Holds the listener that hears each scale's versions; none unless the app sets one.
 */
public class ScaleInfoManager {
    private static final ScaleInfoManager INSTANCE = new ScaleInfoManager();
    private ScaleInfoListener listener;

    public static ScaleInfoManager getInstance() {
        return INSTANCE;
    }

    public ScaleInfoListener getListener() {
        return listener;
    }

    public void setListener(ScaleInfoListener listener) {
        this.listener = listener;
    }
}
