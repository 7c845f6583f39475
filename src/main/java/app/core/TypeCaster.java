/*
 * Shared singleton that checks a KotlinTypeMarker for null and casts it to KotlinType. A marker of
 * any other implementation throws ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public final class TypeCaster {
    public static final TypeCaster INSTANCE = new TypeCaster();

    public final KotlinType cast(KotlinTypeMarker cardMarker) {
        Intrinsics.checkNotNullParameter(cardMarker, "type");
        return (KotlinType) cardMarker;
    }
}
