/*
 * Starts a suspend function as a coroutine that runs only when resumed by hand, and routes a
 * continuation through its context's interceptor. A compiled suspend lambda is asked for a fresh
 * copy bound to completion. Any other suspend function is wrapped in a continuation whose
 * invokeSuspend calls it once and then relays its result. The wrapper's base class depends on
 * completion's context: an empty context gets RestrictedContinuationImpl and any other gets
 * ContinuationImpl, which is the only kind intercepted() hands to an interceptor. The file-level
 * suppression lets this code name those stdlib-internal classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package intrinsics

import kotlin.SinceKotlin
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.intrinsics.intercepted as interceptedImpl

/**
 * Creates unintercepted coroutine without receiver and with result type [T].
 * This function creates a new, fresh instance of suspendable computation every time it is invoked.
 *
 * To start executing the created coroutine, invoke `resume(Unit)` on the returned [Continuation] instance.
 * The [completion] continuation is invoked when the coroutine completes (with the result or exception).
 *
 * Repeated invocation of any resume function on the resulting continuation corrupts the
 * state machine of the coroutine and may result in arbitrary behaviour or exception.
 *
 * @param completion [Continuation] for the resulting coroutine.
 */
@SinceKotlin("1.3")
public fun <T> (suspend () -> T).createCoroutineUnintercepted(completion: Continuation<T>): Continuation<Unit> {
    // A compiled suspend lambda creates its own fresh instance; any other suspend function is
    // wrapped and invoked as a one-argument function taking the continuation.
    return if (this is BaseContinuationImpl)
        create(completion)
    else createCoroutineFromSuspendFunction(completion) {
        (this as Function1<Continuation<T>, Any?>).invoke(it)
    }
}

/**
 * Intercept continuation with [ContinuationInterceptor][kotlin.coroutines.ContinuationInterceptor].
 */
@SinceKotlin("1.3")
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    // The member ContinuationImpl.intercepted() is internal to the stdlib, so this name would
    // resolve to this very function; the stdlib's public intercepted() reaches the member.
    (this as? ContinuationImpl)?.interceptedImpl() ?: this

/**
 * Inline with a crossinline block, so the call to the suspend function is compiled into the
 * invokeSuspend of the objects below, where a non-local return is not allowed.
 */
private inline fun <T> createCoroutineFromSuspendFunction(
    completion: Continuation<T>,
    crossinline block: (Continuation<T>) -> Any?
): Continuation<Unit> {
    // Read once, this value both picks the variant and becomes the new coroutine's context, so
    // completion's elements, such as an interceptor, apply to the coroutine.
    val context = completion.context
    // label == 0 when coroutine is not started yet (initially) or label == 1 when it was
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        // A failure passed to the very first resume is thrown before block runs.
                        // The base class's resumeWith then hands that failure to completion, and
                        // the function is never called.
                        result.throwOnFailure()
                        // If block returns the suspension marker, the base class waits, and the
                        // next resume brings the block's outcome in with label 1. Any other return
                        // value completes the coroutine at once.
                        block(this) // run the block, suspending initially
                    }
                    1 -> {
                        label = 2 // we've coming back to block result
                        result.getOrThrow() // throw if fail
                    }
                    else -> error("This coroutine had already completed")
                }

        }
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            /**
             * Same three-state machine as the restricted variant above; keep the two in step.
             */
            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.throwOnFailure()
                        block(this) // run the block, suspending initially
                    }
                    1 -> {
                        label = 2 // we've coming back to block result
                        result.getOrThrow() // throw if fail
                    }
                    else -> error("This coroutine had already completed")
                }
        }
}
