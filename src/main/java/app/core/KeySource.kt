package app.core

/** Supplies the extra keys joined by KeySetProvider, and a key on request. */
interface KeySource {
    fun firstKeys(): Set<Any?>
    fun secondKeys(): Set<Any?>
    fun requestKey(): Key

    fun interface Key {
        fun wrap(): Any?
    }
}
