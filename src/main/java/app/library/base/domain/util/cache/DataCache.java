package app.library.base.domain.util.cache;

/**
 * The cache ApiClient is set up with; ApiClient hands it on through getCache().
 */
public class DataCache {
}
