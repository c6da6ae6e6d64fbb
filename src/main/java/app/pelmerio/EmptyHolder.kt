/*
 * Declares EmptyHolder, a singleton object with no members or state.
 */
package app.pelmerio

internal object EmptyHolder
