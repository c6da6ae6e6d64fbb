/*
 * A volatile flag, so a change on one thread is seen by others.
 */
package app.util

/** Whether KeepService is up; the service sets it when it is created and destroyed. */
object KeepServiceState {
    @Volatile
    var running = false

    @JvmStatic
    fun isRunning() = running
}
