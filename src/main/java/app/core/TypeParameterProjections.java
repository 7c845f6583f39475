/*
 * Immutable holder pairing a type parameter with the types used for its in and out projections;
 * the constructor checks all three arguments for null before storing them, so no field is ever
 * null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TypeParameterProjections {
    public final TypeParameter typeParameter;
    public final KotlinType inProjection;
    public final KotlinType outProjection;

    public TypeParameterProjections(TypeParameter typeParameter, KotlinType inProjection, KotlinType outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
