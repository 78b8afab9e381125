/*
 * Lazily builds one shared SerialExecutor behind double-checked locking, and that executor lazily
 * builds a ThreadPoolExecutor with one core thread, one maximum thread and an unbounded deque.
 * Tasks therefore run one at a time in submission order, and removeTask can pull a task only while
 * it is still waiting in the deque.
 */
package com.jt.hanyong.main.download;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类
 */
public class ExecutorProvider {

    private static SerialExecutor executor;

    public static SerialExecutor getExecutor() {
        // 双重检查锁
        if (executor == null){
            synchronized (ExecutorProvider.class){
                if (executor == null){
                    int cpuNum = Runtime.getRuntime().availableProcessors(); // 获取可用处理器的数量
                    System.out.println("cpu num:" + cpuNum);
                    executor = new SerialExecutor(1, 1, 100l);
                }
            }
        }
        return executor;
    }

    public static class SerialExecutor{
        private ThreadPoolExecutor pool;

        // 核心 最大 超时    包装的变量
        private int corePoolSize, maxPoolSize;
        private long keepAliveTime;

        private SerialExecutor(int core, int max, long keepAliveTime) {
            this.corePoolSize = core;
            this.maxPoolSize = max;
            this.keepAliveTime = keepAliveTime;
        }

        // 提交任务的方法
        public void execute(Runnable runnable){
            if (runnable != null) {
                // Built on the first non-null execute, so removeTask before that does nothing.
                if (pool == null) {
                    // The deque has no capacity bound, so extra tasks wait in it instead of being
                    // rejected by AbortPolicy.
                    pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                            keepAliveTime, TimeUnit.MILLISECONDS,
                            new LinkedBlockingDeque<Runnable>(),
                            Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
                pool.execute(runnable);
            }
        }

        public void removeTask(Runnable runnable) {
            // 从等待队列中移除
            if (pool != null) {
                // Matches by equality, so the caller must pass the same Runnable it gave to
                // execute; a running or finished task is no longer in the queue and is unaffected.
                pool.getQueue().remove(runnable);
            }
        }
    }
}
