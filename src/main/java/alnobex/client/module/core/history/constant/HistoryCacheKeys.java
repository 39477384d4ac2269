/*
 * Holds the shared string prefix for history cache keys as a constant.
 */
package alnobex.client.module.core.history.constant;

/**
 * @exclude
 */
public interface HistoryCacheKeys {

    String HISTORY_CACHE_KEY_PREFIX = "key_history_cache_";

}
