/*
 * Runs submitted tasks on a ThreadPoolExecutor whose threads are created and named by a nested
 * factory. Either constructor builds the factory first and then the executor that uses it. execute
 * rejects null and otherwise hands the task straight to the executor.
 */
package alnobex.client.module.core.thread.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 *
 * @exclude
 */
public class TaskThreadPool implements TaskExecutor {
    // 核心池的大小(即线程池中的线程数目大于这个参数时,提交的任务会被放进任务缓存队列)
    private static final int CORE_POOL_SIZE = 3;
    // 线程池最大线程数
    private static final int MAX_POOL_SIZE = 5;
    // 表示线程没有任务执行时最多保持多久时间会终止
    private static final int KEEP_ALIVE_SECONDS = 10;
    // 用于存放提交的等待执行任务的阻塞队列
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private final ThreadFactory threadFactory;

    private final ThreadPoolExecutor executor;

    //参数字符串用于设置线程名
    public TaskThreadPool(String paramName) {
        threadFactory = new NamedThreadFactory(paramName);
        // With the unbounded LinkedBlockingQueue, once three core threads exist, further tasks
        // wait in the queue rather than starting new threads.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable runnable) {
        // Checked here so a null task fails with this message instead of the executor's
        // NullPointerException.
        if (null == runnable) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        } else {
            executor.execute(runnable);
        }
    }

    public TaskThreadPool() {
        threadFactory = new NamedThreadFactory();
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    /**
     * 创建一个类实现ThreadFactory接口，这个类的作用就是创建线程并给线程命名。
     */
    private static class NamedThreadFactory implements ThreadFactory {

        public NamedThreadFactory() {
            namePrefix = "android_";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names are the prefix plus a counter starting at 0 with no separator: the default
            // factory gives android_0, android_1, and a name of io gives io0.
            Thread t = new Thread(r, namePrefix + threadNumber++);
            return t;
        }

        private int threadNumber = 0;
        private final String namePrefix;

        public NamedThreadFactory(String name) {
            namePrefix = name;
        }
    }

}
