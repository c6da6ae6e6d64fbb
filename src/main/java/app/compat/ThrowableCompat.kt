/*
 * Provides overridable helpers for attaching a suppressed exception to a cause and for creating a
 * Random. The addSuppressed Method is looked up once, when SuppressMethodHolder is first accessed.
 * addSuppressedSafely then reuses that Method on every call and does nothing when the lookup found
 * none.
 */
package app.compat

import app.random.DefaultRandom
import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableCompat {

    // Reflective lookup of Throwable.addSuppressed(Throwable); null where the platform lacks it.
    object SuppressMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var found: Method? = null
        for (m in methods) {
            // The name must match and the method must take exactly one Throwable parameter, so no
            // other overload with this name is picked.
            if (m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                found = m
                break
            }
        }
        addSuppressedMethod = found

        // Looks up getSuppressed as well; the result is not kept.
        var getSuppressed: Method? = null
        for (m in methods) {
            if (m.name == "getSuppressed") {
                getSuppressed = m
                break
            }
        }
        @Suppress("UNUSED_VARIABLE") val unusedGetSuppressed = getSuppressed
    }
    }

    open fun createRandom(): Random {
        return DefaultRandom()
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val method = SuppressMethodHolder.addSuppressedMethod
        if (method != null) {
            // Method.invoke wraps any exception thrown by addSuppressed in an
            // InvocationTargetException.
            method.invoke(cause, exception)
        }
    }
}
