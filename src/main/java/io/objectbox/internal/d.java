package io.objectbox.internal;

import io.objectbox.BoxStore;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pool bound to one store; every finished task calls back into that store so it can release
 * per-thread resources.
 */
public class d extends ThreadPoolExecutor {
    private final BoxStore a;

    public d(BoxStore store) {
        // Zero core threads with a hand-off queue: each submit reuses an idle thread or starts a
        // new one, and idle threads end after 20 seconds.
        super(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new a());
        this.a = store;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Runs after the superclass hook, on the worker thread that just ran the task, whether or
        // not it threw.
        a.closeThreadResources();
    }

    /**
     * Name threads like: ObjectBox-1-Thread-1
     */
    static class a implements ThreadFactory {
        private static final AtomicInteger a = new AtomicInteger();
        private final ThreadGroup b;
        private final AtomicInteger d = new AtomicInteger();
        private final String c;

        a() {
            // The static counter gives each factory its own pool number, so names from two pools
            // never clash.
            c = "ObjectBox-" + a.incrementAndGet() + "-Thread-";
            SecurityManager s = System.getSecurityManager();
            b = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(b, r, c + d.incrementAndGet());
            // Threads inherit priority and daemon status from the creating thread; both are reset
            // so workers always run at normal priority and keep the process alive.
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            return t;
        }
    }

}
