package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A [Continuation] that is already complete; using its context or resuming it fails.
 */
object CompletedContinuation : Continuation<Any> {
    /**
     * Even reading the context throws, so any use after completion fails at once; toString alone
     * returns normally.
     */
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
