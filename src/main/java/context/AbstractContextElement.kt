package context

import kotlin.SinceKotlin
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * The part of an immutable set of [CoroutineContext] elements
 * associated with each [CoroutineContext.Element].
 * This part contain a reference to the polymorphic [key] that
 * can be used as a key in the context [get][CoroutineContext.get] and
 * [minusKey][CoroutineContext.minusKey] operations.
 *
 * @property key key for this element in coroutine context
 */
@SinceKotlin("1.3")
public abstract class AbstractContextElement(override val key: Key<*>) : Element {
    /**
     * Delegates to the super implementation of [Element].
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        super.fold(initial, operation)

    /**
     * Delegates to the super implementation of [Element].
     */
    override fun <E : Element> get(key: Key<E>): E? =
        super.get(key)

    /**
     * Delegates to the super implementation of [Element].
     */
    override fun minusKey(key: Key<*>): CoroutineContext =
        super.minusKey(key)

    /**
     * Delegates to the super implementation of [Element].
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)
}
