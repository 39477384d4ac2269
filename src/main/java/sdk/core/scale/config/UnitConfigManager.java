package sdk.core.scale.config;

/**
 * Holds the app's {@link UnitConfigStore}; without one, decoders keep scale units to themselves.
 */
public class UnitConfigManager {

    private UnitConfigStore store;

    private UnitConfigManager() {
    }

    public static UnitConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    public UnitConfigStore getStore() {
        return store;
    }

    public void setStore(UnitConfigStore store) {
        this.store = store;
    }

    private static class Holder {
        private static final UnitConfigManager INSTANCE = new UnitConfigManager();
    }
}
