/*
 * Holds the app's shared executors as file-level lazy singletons and exposes them through getters
 * and execute helpers. Each pool is built on the first call to its getter. Kotlin's default lazy
 * is synchronized, so concurrent first calls still get one instance. Callers pick a pool by the
 * kind of work: the scheduled pool for delayed or repeating tasks on daemon threads, the cached
 * pool (also the default executor) for general background work, and the single-thread pool when
 * tasks must run one at a time in submission order. The scheduled and cached pools share one
 * rejection handler, which drops the task.
 */
package app.threads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Scheduled thread pool executor with one core thread. Its threads are daemon threads.
 */
private val scheduledThreadPool: ScheduledThreadPoolExecutor by lazy {
    // With one core thread, scheduled tasks run one after another, so a long task delays every
    // task due after it.
    ScheduledThreadPoolExecutor(
        1,
        object : ThreadFactory {
            private val threadCounter = AtomicInteger(0)

            override fun newThread(r: Runnable?): Thread {
                val thread = Thread(r)
                // Daemon threads do not keep the JVM alive, so pending scheduled work does not
                // hold up process exit.
                thread.isDaemon = true
                // The counter starts at 0, so threads are named ADThreadPool-0, ADThreadPool-1 and
                // so on, and the count keeps rising if the pool replaces a worker.
                thread.name = "ADThreadPool-" + threadCounter.getAndIncrement()
                return thread
            }
        },
        RejectedExecutionHandler { r, executor -> onRejectedExecution(r, executor) }
    )
}

/**
 * Cached thread pool executor with 5 core threads and at most 10 threads. Idle threads above
 * the core size end after one minute; tasks wait in an unbounded queue.
 */
private val cachedThreadPool: ExecutorService by lazy {
    ThreadPoolExecutor(
        5,
        10,
        1L,
        TimeUnit.MINUTES,
        LinkedBlockingDeque(),
        object : ThreadFactory {
            private val threadCounter = AtomicInteger(0)

            override fun newThread(r: Runnable?): Thread {
                // The daemon flag is not set here, so each thread takes the daemon status of the
                // thread whose execute call creates it.
                val thread = Thread(r)
                thread.name = "CachedThreadPool-" + threadCounter.getAndIncrement()
                return thread
            }
        },
        RejectedExecutionHandler { r, executor -> onRejectedExecution(r, executor) }
    )
}

/**
 * Single thread executor. This executor always uses a single thread to process a serial queue of tasks.
 */
@get:JvmName("singleThreadPoolValue")
private val singleThreadPool: ExecutorService by lazy {
    // Every thread from this factory gets the same name. The executor asks for another thread only
    // if its worker dies from a task's exception, so tasks still run strictly in order.
    Executors.newSingleThreadExecutor { r -> createSingleTaskThread(r) }
}

/**
 * Execute a task on the cached thread pool.
 *
 * @param r The task to execute.
 */
fun executeOnCached(r: Runnable?) {
    // ThreadPoolExecutor.execute throws NullPointerException for a null task, even though this
    // parameter is nullable.
    getCachedPool().execute(r)
}

/**
 * Execute a task on the single thread executor.
 *
 * @param r The task to execute.
 */
fun executeOnSingle(r: Runnable?) {
    getSingleThreadPool().execute(r)
}

/**
 * Get the scheduled thread pool executor.
 *
 * @return ScheduledThreadPoolExecutor
 */
fun getScheduledPool(): ScheduledThreadPoolExecutor {
    return scheduledThreadPool
}

/**
 * Get the cached thread pool executor.
 *
 * @return ExecutorService
 */
fun getCachedPool(): ExecutorService {
    return cachedThreadPool
}

/**
 * Get the default executor, which is the cached thread pool.
 *
 * @return ExecutorService
 */
fun getDefaultExecutor(): ExecutorService {
    // Returns the same instance as getCachedPool, so shutting down either one shuts down both.
    return getCachedPool()
}

/**
 * Get the single thread executor. This executor always uses a single thread to process a serial queue of tasks.
 *
 * @return ExecutorService
 */
fun getSingleExecutor(): ExecutorService {
    return getSingleThreadPool()
}

/**
 * Create a new scheduled thread pool executor with one core daemon thread.
 *
 * @return ScheduledThreadPoolExecutor
 */
fun createScheduledPool(): ScheduledThreadPoolExecutor {
    // Builds a fresh pool on every call, unlike getScheduledPool, and no reference is kept here,
    // so the caller owns it and is the one to shut it down.
    return ScheduledThreadPoolExecutor(
        1,
        object : ThreadFactory {
            private val threadCounter = AtomicInteger(0)

            override fun newThread(r: Runnable?): Thread {
                val thread = Thread(r)
                thread.isDaemon = true
                thread.name = "ADThreadPool-" + threadCounter.getAndIncrement()
                return thread
            }
        },
        RejectedExecutionHandler { r, executor -> onRejectedExecution(r, executor) }
    )
}

/**
 * Get the single thread executor. This executor always uses a single thread to process a serial queue of tasks.
 *
 * @return ExecutorService
 */
fun getSingleThreadPool(): ExecutorService {
    // The private property's getter is given a different JVM name so that it does not clash with
    // this function, which would otherwise compile to the same JVM signature.
    return singleThreadPool
}

/**
 * Rejection handler used by the pools.
 *
 * @param r The rejected task.
 * @param executor The executor that rejected the task.
 */
private fun onRejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
    // Rejected tasks are dropped.
}

/**
 * Create a new thread for a single task.
 *
 * @param r The task to run on the thread.
 * @return Thread
 */
private fun createSingleTaskThread(r: Runnable): Thread {
    val thread = Thread(r)
    thread.name = "ThreadPoolTaskManager-SingleTask"
    return thread
}
