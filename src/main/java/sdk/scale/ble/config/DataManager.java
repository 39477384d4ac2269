package sdk.scale.ble.config;

/** The scale SDK's shared stores: the record store of the measurement in progress. */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    private final RecordStore recordStore = new RecordStore();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public RecordStore getRecordStore() {
        return recordStore;
    }
}
