package context

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * A polymorphic [CoroutineContext.Key] intended for implementing
 * by [CoroutineContext.Element].
 *
 * @param B the base type of context elements having this key.
 * @param E the actual element type, instances [B] with this key.
 *
 * @param baseKey the base coroutine context key of this element.
 * @param safeCast the safe cast operation that casts element of the base type [B]
 */
@ExperimentalStdlibApi
@SinceKotlin("1.3")
public abstract class ElementKey<B : Element, E : B>(
    baseKey: Key<B>,
    safeCast: (element: Element) -> E
) : Key<E> {
    /**
     * Casts an element of the base type [B] to an element of this sub-type key.
     */
    @JvmField
    public val safeCast: (element: Element) -> E

    /**
     * Returns top-most super-root of corresponding key type for this element key.
     * For a base key that is not an [ElementKey], it is the base key itself.
     */
    @JvmField
    public val topKey: Key<*>

    /**
     * Keys built on other element keys share the root of that chain: an element key base passes on
     * its already-resolved top key, and any other key becomes the top key itself, so each level is
     * resolved once at construction.
     */
    init {
        this.safeCast = safeCast

        /**
         * Takes the top-most key of the base key chain
         */
        topKey = if (baseKey is ElementKey<*, *>) baseKey.topKey else baseKey
    }
}
