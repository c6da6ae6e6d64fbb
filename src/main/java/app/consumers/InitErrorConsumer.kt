/*
 * Serves as an RxJava error handler, so onInit receives false on failure where the success path
 * would pass true.
 */
package app.consumers

import app.log.AppLog
import io.reactivex.functions.Consumer

/** Logs a failed init-config request, then runs onInit(false). */
class InitErrorConsumer(val onInit: (Boolean) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLog.error("init config failed: $error")
        onInit(false)
    }
}
