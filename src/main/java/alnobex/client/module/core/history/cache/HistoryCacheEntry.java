package alnobex.client.module.core.history.cache;

/**
 * @exclude
 */
public interface HistoryCacheEntry {

}
