package async.core.internal.executor;

import alnobex.client.module.core.thread.executor.TaskThreadPool;
import async.core.IoExecutor;

/**
 * The app's one IoExecutor, on a pool whose threads are named "io".
 */
public final class IoExecutors {

    private static final TaskThreadPool POOL = new TaskThreadPool("io");
    private static final IoExecutor IO_EXECUTOR = POOL::execute;

    private IoExecutors() {
    }

    public static IoExecutor ioExecutor() {
        return IO_EXECUTOR;
    }
}
