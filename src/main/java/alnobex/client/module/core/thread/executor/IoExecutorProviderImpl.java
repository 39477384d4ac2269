/*
 * Supplies the IoExecutor by returning whatever IoExecutors.ioExecutor() returns on each call.
 */
package alnobex.client.module.core.thread.executor;

import async.core.IoExecutor;

/**
 * @exclude
 */
public class IoExecutorProviderImpl implements IoExecutorProvider {

    @Override
    public IoExecutor ioExecutor() {
        return async.core.internal.executor.IoExecutors.ioExecutor();
    }

}
