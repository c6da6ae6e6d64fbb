/*
 * Hands each task to one cached pool, which reuses idle threads and starts new ones when all are
 * busy.
 */
package app.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the app's background work (scans, copies) on a shared thread pool. */
object TaskExecutor {
    private val pool: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) {
        pool.execute(task)
    }
}
