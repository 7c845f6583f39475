package app.core

internal class ObjectPool {
    private val pool: Array<Any?>
    private var size: Int = 0
    private val checkDuplicates: Boolean

    constructor(maxSize: Int) {
        checkDuplicates = true
        // Only a pool created with a max size checks releases for duplicates.
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    constructor() {
        checkDuplicates = false
        pool = arrayOfNulls(256)
    }

    /**
     * Hand an instance back to the pool so a later [acquire] can reuse it.
     * A pool created with a max size rejects an instance it already holds.
     */
    fun release(instance: Any?) {
        // The duplicate check compares identity and scans every held instance.
        if (checkDuplicates) {
            for (i in 0 until size) {
                check(pool[i] !== instance) { "Already in the pool!" }
            }
        }
        // When the pool is full, the released instance is dropped without an error.
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    /** Take a previously-[release]d instance, or null when the pool is empty. */
    fun acquire(): Any? =
        if (size > 0) {
            size--
            pool[size].also { pool[size] = null }
        } else {
            null
        }
}
