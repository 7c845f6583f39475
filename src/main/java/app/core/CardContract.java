package app.core;

/**
 * Marker interface that adds no members to kotlin-reflect's KotlinTypeMarker (the type-system
 * marker that CardMarker stands for).
 */
public interface CardContract extends kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker {
}
