package app.core

// Cachés de clases Kotlin indexadas por clase Java.
val kotlinClassCache = ClassCache(ClassCacheLoader.KOTLIN_CLASS)
val secondaryClassCache = ClassCache(ClassCacheLoader.SECONDARY)

// Devuelve la clase Kotlin cacheada para jClass, creándola si aún no existe.
@Suppress("UNCHECKED_CAST")
fun <T : Any> kotlinClassOf(jClass: Class<T>): KotlinClassImpl<T> {
    val cache = kotlinClassCache
    val values = cache.values
    var value = values[jClass]
    if (value == null) {
        value = cache.compute(jClass)
        // compute may run in more than one thread. putIfAbsent keeps the first stored value, and
        // every caller returns that one.
        val previous = values.putIfAbsent(jClass, value)
        if (previous != null) {
            value = previous
        }
    }
    return value as KotlinClassImpl<T>
}
