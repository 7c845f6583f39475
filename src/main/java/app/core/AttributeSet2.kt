package app.core

import org.jetbrains.kotlin.util.AttributeArrayOwner
import org.jetbrains.kotlin.util.OneElementArrayMap

class AttributeSet2(items: List<AnnotationsHolder>) :
    AttributeArrayOwner<AnnotationsHolder, AnnotationsHolder>() {
    init {
        b = aB.b
        for (item in items) {
            val id = typeIndex.idOf(AnnotationsHolder::class)
            when (b.a()) {
                0 -> b = OneElementArrayMap(id, item)
                1 -> {
                    val single = b as OneElementArrayMap<AnnotationsHolder>
                    // When the id matches the stored entry, the new item replaces it instead of
                    // adding a second entry.
                    if (single.p == id) {
                        b = OneElementArrayMap(id, item)
                    } else {
                        // A second distinct id moves the stored entry into a growable map.
                        val map = g8<AnnotationsHolder>()
                        b = map
                        map.d(single.p, single.b)
                        b.d(id, item)
                    }
                }
                else -> b.d(id, item)
            }
        }
    }

    companion object {
        val typeIndex = ChannelConfig(24)
        /**
         * Built from an empty list, so the loop never runs and b keeps its initial value.
         */
        val EMPTY = AttributeSet2(items = emptyList())
    }
}
