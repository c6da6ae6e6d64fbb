package app.util

/** Argument checks. */
object Checks {
    /** Returns [reference], or throws NullPointerException when it is null. */
    @JvmStatic
    fun <T : Any> verify(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
