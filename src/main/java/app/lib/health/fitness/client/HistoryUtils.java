/*
 * Holds no members; the private constructor prevents instantiation from outside.
 */
package app.lib.health.fitness.client;

public final class HistoryUtils {

  private HistoryUtils() {}
}
