/*
 * Closes a possibly null Closeable once work is done. If that work already failed, a close failure
 * is added to the cause instead of replacing it.
 */
package app.io2

import app.pelmerio.addSuppressedIfDifferent
import java.io.Closeable
import kotlin.PublishedApi
import kotlin.SinceKotlin

@PublishedApi
@SinceKotlin("1.1") internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    // When there is no earlier failure, a close exception propagates.
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressedIfDifferent(closeException)
        }
}
