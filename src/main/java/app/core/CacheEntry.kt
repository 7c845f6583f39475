package app.core

/** A cached list and the time (ms) it stops being valid. */
class CacheEntry<T>(@JvmField val expiresAt: Long, @JvmField val items: List<T>)
