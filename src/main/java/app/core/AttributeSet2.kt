package app.core

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.util.AttributeArrayOwner
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

class AttributeSet2(items: List<AnnotationsHolder>) :
    AttributeArrayOwner<AnnotationsHolder, AnnotationsHolder>() {
    init {
        for (item in items) {
            // When the type's id matches the stored entry, the new item replaces it instead of
            // adding a second entry; a second distinct id moves the stored entry into a growable
            // map (the owner's array map does both).
            registerComponent(AnnotationsHolder::class, item)
        }
    }

    override fun getTypeRegistry(): TypeRegistry<AnnotationsHolder, AnnotationsHolder> = typeIndex

    companion object {
        /** Ids of the attribute types, one per type name, handed out once. */
        val typeIndex = object : TypeRegistry<AnnotationsHolder, AnnotationsHolder>() {
            override fun customComputeIfAbsent(
                map: ConcurrentHashMap<String, Int>,
                key: String,
                compute: (String) -> Int,
            ): Int = map[key] ?: synchronized(map) { map[key] ?: compute(key).also { map.putIfAbsent(key, it) } }
        }
        /**
         * Built from an empty list, so the loop never runs and the array map stays empty.
         */
        val EMPTY = AttributeSet2(items = emptyList())
    }
}
