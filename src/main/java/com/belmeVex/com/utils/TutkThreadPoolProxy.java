/*
 * Runs tasks on a per-instance ThreadPoolExecutor that is built lazily on first use from the
 * constructor's sizes, and runs delayed tasks on one static scheduled pool shared by every caller.
 * submit, execute and remove each call initThreadPoolExecutor first, so after removeAll shuts the
 * pool down the next such call builds a fresh pool with the same settings. Both pools are created
 * with a double check under the class lock, so separate instances share that one lock while
 * building their own pools.
 */
package com.belmeVex.com.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//    线程池代理

public class TutkThreadPoolProxy {
    //    常见的是初始化、常驻线程数、闲置线程存活时间、时间单位、任务队列、线程工厂、异常处理策略
//    corePoolSize 核心线程池的数量，同时能够执行的任务数量
//    maximumPoolSize 最大线程数量
//    keepAliveTime 线程闲置超时时长
//    unit 时间单位 秒 毫秒
//    workQueue 缓冲队列，表示当请求的线程数大于corePoolSize时，线程进入workQueue阻塞等待
    private static ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor;//定时线程池
    /**
     * Volatile so that a thread passing the unlocked check sees a fully built executor that was
     * published inside the synchronized block.
     */
    volatile ThreadPoolExecutor mThreadPoolExecutor;// ThreadPoolExecutor是一个线程池
    int mCorePoolSize;//声明核心线程池的数量
    int mMaximumPoolSize;//声明最多任务线程池的数量
    long mKeepAliveTime;//闲置线程存活时间

    /**
     * 初始化线程大小
     * @param corePoolSize
     * @param maximumPoolSize
     * @param keepAliveTime
     */
    public TutkThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        // Values are only stored here; ThreadPoolExecutor checks them on the first submit, execute
        // or remove, which throws IllegalArgumentException if, say, maximumPoolSize is below
        // corePoolSize.
        mCorePoolSize = corePoolSize;
        mMaximumPoolSize = maximumPoolSize;
        mKeepAliveTime = keepAliveTime;
    }

    /**
     * 初始化线程池
     */
    private void initThreadPoolExecutor() {
//        双重检查加锁，只有在需要创建线程池的时候才进入同步块。
        if (mThreadPoolExecutor == null || mThreadPoolExecutor.isShutdown() || mThreadPoolExecutor.isTerminated()) {
            synchronized (TutkThreadPoolProxy.class) {
                if (mThreadPoolExecutor == null || mThreadPoolExecutor.isShutdown() || mThreadPoolExecutor.isTerminated()) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;//时间毫秒为单位
                    // The queue is unbounded, so the pool never starts threads beyond
                    // mCorePoolSize; with core 2 and max 8, a third concurrent task waits here
                    // rather than getting a new thread.
                    LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();//缓存队列
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();//线程工厂
                    // Rejected tasks are dropped with no exception, and a rejected Future is cancelled.
                    // With an unbounded queue, rejection only happens once the pool is shut down.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                            // Tasks from submit arrive as FutureTask, and cancelling one makes get
                            // on the returned Future throw CancellationException instead of
                            // blocking, for example when removeAll runs between
                            // initThreadPoolExecutor and submit.
                            if (r instanceof Future) {
                                ((Future<?>) r).cancel(false);
                            }
                        }
                    };//拒绝策略
//                    异常处理策略这个参数。如果任务被拒绝执行，则新任务的处理策略是丢弃的
                    mThreadPoolExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime, unit, workQueue, threadFactory, handler);
                }
            }
        }

    }

    /**
     * 提交任务到线程池执行
     *
     * @param task
     * @return 表示该任务的 Future
     */
    public Future<?> submit(Runnable task) {
        initThreadPoolExecutor();
        return mThreadPoolExecutor.submit(task);
    }

    /**
     * 使用线程池执行任务
     *
     * @param task
     */
    public void execute(Runnable task) {
        initThreadPoolExecutor();
        mThreadPoolExecutor.execute(task);
    }

    /**
     * 线程池中取消某个任务
     *
     * @param task
     */
    public void remove(Runnable task) {
        initThreadPoolExecutor();
        // Only a Runnable queued by execute and not yet started is found; submit wraps the task in
        // a FutureTask, so the same Runnable passed here does not match it.
        mThreadPoolExecutor.remove(task);
    }

    /**
     * 移除所有
     */
    public void removeAll() {
        ThreadPoolExecutor executor = mThreadPoolExecutor;
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones; the field keeps the dead
            // executor until the next submit, execute or remove replaces it.
            executor.shutdownNow();
        }
    }

    /**
     * 初始化守护线程的定时线程池
     */
    private static void initScheduledTreadPoolExecutor() {
        if (mScheduledThreadPoolExecutor == null || mScheduledThreadPoolExecutor.isShutdown() || mScheduledThreadPoolExecutor.isTerminated()) {
            synchronized (TutkThreadPoolProxy.class) {
                if (mScheduledThreadPoolExecutor == null || mScheduledThreadPoolExecutor.isShutdown() || mScheduledThreadPoolExecutor.isTerminated()) {
                    // Five core threads, all daemon, so pending delayed tasks do not keep the JVM
                    // alive on their own.
                    mScheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(5, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r);
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                }
            }
        }
    }

    /**
     * 定时线程，在一定时间后才处理该线程
     * @param runnable
     * @param units 延迟毫秒数
     * @return
     */
    public static ScheduledFuture<?> schedule(Runnable runnable,long units){
        initScheduledTreadPoolExecutor();
        // The delay is always taken in milliseconds; a delay of zero or less runs the task as soon
        // as a pool thread is free.
        return mScheduledThreadPoolExecutor.schedule(runnable,units, TimeUnit.MILLISECONDS);
    }

}
