/*
 * Singleton slot for the one MeasureProcessor that callers register through setProcessor, with the
 * instance created lazily by the nested Holder class.
 */
package scale.sdk.ble.config;

public class MeasureProcessorHolder {

    private MeasureProcessor processor;

    private MeasureProcessorHolder() {
    }

    public static MeasureProcessorHolder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null until setProcessor has been called, and a later set replaces the earlier
     * processor for every caller.
     */
    public MeasureProcessor getProcessor() {
        return processor;
    }

    public void setProcessor(MeasureProcessor processor) {
        this.processor = processor;
    }

    private static class Holder {
        private static MeasureProcessorHolder INSTANCE = new MeasureProcessorHolder();
    }
}
