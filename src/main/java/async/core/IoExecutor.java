package async.core;

import java.util.concurrent.Executor;

/**
 * Runs file and network work off the main thread.
 */
public interface IoExecutor extends Executor {
}
