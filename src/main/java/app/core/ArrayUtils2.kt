package app.core

/** Helpers of the live sections' cache. */
object ArrayUtils2 {
    /** The inputs a section build depends on, compared by equality to tell whether the cached build still holds. */
    @JvmStatic fun buildSignature(vararg inputs: Any?): List<Any?> = inputs.toList()
}
