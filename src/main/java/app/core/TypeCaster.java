package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TypeCaster {
    public static final TypeCaster INSTANCE = new TypeCaster();

    /**
     * Unchecked downcast; throws ClassCastException when the marker isn't a KotlinType.
     */
    public final KotlinType cast(CardMarker cardMarker) {
        Intrinsics.checkNotNullParameter(cardMarker, "type");
        return (KotlinType) cardMarker;
    }
}
