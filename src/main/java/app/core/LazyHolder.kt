package app.core

/** items is computed once from initializer; initializer itself may still be called directly. */
class LazyHolder(@JvmField val initializer: () -> Any?) {
    val items: Any? by lazy(initializer)
}
