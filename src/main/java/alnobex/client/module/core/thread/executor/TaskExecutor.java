package alnobex.client.module.core.thread.executor;

import java.util.concurrent.Executor;

/**
 * 任务执行器
 *
 * @exclude
 */
public interface TaskExecutor extends Executor {
}
