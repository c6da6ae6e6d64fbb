@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pelmerio

/**
 * Wraps [exception] into a failed [Result] value.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun createFailure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

/**
 * Throws the wrapped exception if this value is a failed [Result].
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun Any?.throwOnFailure() {
    // Any other value, including null, passes through without effect.
    if (this is Result.Failure) throw exception
}
