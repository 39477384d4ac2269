/*
 * Abstracts how callers obtain an IoExecutor behind a single method.
 */
package alnobex.client.module.core.thread.executor;

import async.core.IoExecutor;

/**
 * @exclude
 */
public interface IoExecutorProvider {

    IoExecutor ioExecutor();

}
