/*
 * Checks the comparator objects, the hand-driven coroutine starters and the context element
 * helpers the way Kotlin code calls them. Each coroutine is created unstarted, with a completion
 * lambda that stores its Result in a local variable. It is then resumed directly on the test
 * thread, so the result can be read on the very next line.
 */
package app.lib

import compare.NaturalOrderComparator
import compare.NullsafeComparators
import compare.ReverseOrderComparator
import context.AbstractContextElement
import context.ElementKey
import continuation.CompletedContinuation
import continuation.MethodCache
import intrinsics.createCoroutineUnintercepted
import intrinsics.intercepted
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The comparators and the coroutine helpers, called as Kotlin callers call them. */
@OptIn(ExperimentalStdlibApi::class)
class CoroutineAndComparatorTest {

    @Test
    fun comparatorsOrderValuesAndNullsFirst() {
        // The object is cast so that sortedWith accepts it for a list of Int.
        @Suppress("UNCHECKED_CAST")
        val natural = NaturalOrderComparator as Comparator<Int>
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(natural))
        assertEquals(listOf(3, 2, 1), listOf(3, 1, 2).sortedWith(natural.reversed()))
        // Reversing the reverse-order object returns the natural-order object itself, not a new
        // wrapper.
        assertSame(NaturalOrderComparator, ReverseOrderComparator.reversed())
        // The app's callers pass Longs (modified times) and Booleans (is-trash flags).
        assertTrue(NullsafeComparators.compareNullable(5L, 3L) > 0)
        // A null ranks below any value, and two nulls compare equal.
        assertTrue(NullsafeComparators.compareNullable(null, 3L) < 0)
        assertTrue(NullsafeComparators.compareNullable<Boolean>(true, false) > 0)
        assertEquals(0, NullsafeComparators.compareNullable<Long>(null, null))
    }

    /**
     * The companion object is the key, so both context[Name] and minusKey(Name) find this element.
     */
    private class Name(val value: String) : AbstractContextElement(Name) {
        companion object Key : CoroutineContext.Key<Name>
    }

    /**
     * This function never suspends, so the first resume finishes the coroutine.
     */
    private suspend fun answer(): Int = 42

    @Test
    fun suspendReferenceRunsThroughInterceptorAndCompletes() {
        var intercepted = 0
        val interceptor = object : ContinuationInterceptor {
            override val key get() = ContinuationInterceptor
            override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
                intercepted++
                return continuation
            }
        }
        var result: Result<Int>? = null
        val context = interceptor + Name("scan")
        // A function reference is not a compiled suspend lambda, and this context is not empty, so
        // the call takes the ContinuationImpl wrapper that intercepted() can route.
        val coroutine = (::answer).createCoroutineUnintercepted(Continuation(context) { result = it })
        assertEquals("scan", coroutine.context[Name]!!.value)
        coroutine.intercepted().resumeWith(Result.success(Unit))
        // The interceptor was asked exactly once; because it returned the same continuation, the
        // resume ran answer directly.
        assertEquals(1, intercepted)
        assertEquals(Result.success(42), result)
        // Without an interceptor the same continuation comes back.
        val plain = (::answer).createCoroutineUnintercepted(Continuation(EmptyCoroutineContext) { result = it })
        // An empty context gives the restricted wrapper, which intercepted() returns unchanged.
        assertSame(plain, plain.intercepted())
        // A failure resumed into a new coroutine reaches its completion.
        plain.resumeWith(Result.failure(IllegalStateException("cancelled")))
        // The first resume throws the failure before answer runs, and completion receives it.
        assertTrue(result!!.exceptionOrNull() is IllegalStateException)
        // A suspend lambda is started as a fresh coroutine of its own.
        suspend { 7 }.createCoroutineUnintercepted(Continuation(EmptyCoroutineContext) { result = it }).resumeWith(Result.success(Unit))
        assertEquals(Result.success(7), result)
    }

    @Test
    fun contextElementsKeysAndCompletedContinuation() {
        val name = Name("a")
        assertSame(name, (EmptyCoroutineContext + name)[Name])
        assertSame(EmptyCoroutineContext, name.minusKey(Name))
        val sub = object : ElementKey<Name, Name>(Name, { it as Name }) {}
        val subSub = object : ElementKey<Name, Name>(sub, { it as Name }) {}
        // topKey follows the chain of base keys from subSub through sub up to Name.
        assertSame(Name, subSub.topKey)
        assertSame(name, sub.safeCast(name))
        // CompletedContinuation throws on both resuming and reading its context.
        assertThrows(IllegalStateException::class.java) { CompletedContinuation.resumeWith(Result.success(1)) }
        assertThrows(IllegalStateException::class.java) { CompletedContinuation.context }
        assertNull(MethodCache.EMPTY.getter)
    }
}
