/*
 * Keeps one process-wide fixed thread pool sized at 20 threads per available processor;
 * executeTask queues each Runnable on it.
 */
package com.solnevo.print.manaer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService service;
    private final static ThreadPoolManager manager = new ThreadPoolManager();

    private ThreadPoolManager() {
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 20);
    }

    public static ThreadPoolManager getInstance() {
        return manager;
    }

    public void executeTask(Runnable task) {
        service.execute(task);
    }
}
