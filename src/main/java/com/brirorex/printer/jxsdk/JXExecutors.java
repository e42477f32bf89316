/*
 * Lazily creates two process-wide single-thread executors, one for logging and one for queued
 * printer work, each wrapping a java.util.concurrent pool reached through the static logger() and
 * printer() accessors.
 */
package com.brirorex.printer.jxsdk;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class JXExecutors {
    private volatile static Executor mLogExecutor;//日志线程
    private volatile static Executor mPrinterExecutor;//打印队列线程
    private static final JXExecutors mDefault = new JXExecutors();
    private JXExecutors() {
    }

    /**
     * 全局日志处理线程
     */
    public static Executor logger() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (mLogExecutor == null) {
            synchronized (Executor.class) {
                if (mLogExecutor == null) {
                    mLogExecutor = new Executor(mDefault, 1);
                }
            }
        }
        return mLogExecutor;
    }

    /**
     * 单个打印全局线程
     */
    public static Executor printer() {
        if (mPrinterExecutor == null) {
            synchronized (JXExecutors.class) {
                if (mPrinterExecutor == null) {
                    mPrinterExecutor = new Executor(mDefault, 1);
                }
            }
        }
        return mPrinterExecutor;
    }

    /**
     * Only the printer pool is stopped, interrupting running tasks and dropping queued ones.
     * Nulling the field lets the next printer() call build a new pool, while the logger keeps
     * running.
     */
    public static void shutdown() {
        synchronized (JXExecutors.class) {
            if (mPrinterExecutor != null) {
                mPrinterExecutor.shutdownNow();
                mPrinterExecutor = null;
            }
        }
    }

    public static class Executor {
        private final ExecutorService mPool;
        public JXExecutors factory;

        public Executor(JXExecutors factory, int deaultNum) {
            this.factory = factory;
            // Both accessors pass 1, so each gets a single thread that runs tasks in submission
            // order.
            if (deaultNum <= 1) {
                mPool = Executors.newSingleThreadExecutor();
            } else {
                mPool = Executors.newFixedThreadPool(deaultNum);
            }
        }

        public void execute(Runnable task) {
            mPool.execute(task);
        }

        public <T> Future<T> execute(Callable<T> task) {
            return mPool.submit(task);
        }

        public void shutdownNow(){
            mPool.shutdownNow();
        }
    }
}
