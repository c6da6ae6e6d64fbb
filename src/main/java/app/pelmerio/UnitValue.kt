package app.pelmerio

/**
 * Singleton whose string form is "kotlin.Unit".
 */
 object UnitValue {
    /**
     * The object holds no state, so this text never changes.
     */
    override fun toString() = "kotlin.Unit"
}
