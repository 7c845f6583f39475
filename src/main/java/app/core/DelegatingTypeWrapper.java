/*
 * Wraps another TypeWrapper and forwards every query to it except isNullable, which answers from
 * its own flag. getDescriptor also passes the delegate's projection through
 * createCapturedIfNeeded, together with the type's classifier when that classifier is a type
 * parameter.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;

public final class DelegatingTypeWrapper extends TypeWrapper {
    /**
     * Returned by isNullable in place of the delegate's value.
     */
    public final boolean nullable;
    public final TypeWrapper delegate;

    public DelegatingTypeWrapper(TypeWrapper delegate, boolean nullable) {
        this.nullable = nullable;
        this.delegate = delegate;
    }

    @Override 
    public final boolean isPrimitive() {
        return this.delegate.isPrimitive();
    }

    @Override 
    public final boolean isNullable() {
        return this.nullable;
    }

    @Override 
    public final ChannelList withAnnotations(ChannelList annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this.delegate.withAnnotations(annotations);
    }

    @Override 
    public final TypeProjection getDescriptor(KotlinType indexedComposite) {
        TypeProjection t;
        TypeParameter declarationDescriptor;
        // A null projection from the delegate is returned as null without looking at the type's
        // constructor.
        TypeProjection peek = this.delegate.getDescriptor(indexedComposite);
        TypeProjection result = null;
        if (peek == null) {
            t = null;
        } else {
            // Only type parameter classifiers are passed on to the wrapper.
            ClassifierDescriptorWithTypeParameters d = indexedComposite.getConstructor().getDeclarationDescriptor();
            if (d instanceof TypeParameter) {
                declarationDescriptor = (TypeParameter) d;
            } else {
                declarationDescriptor = null;
            }
            // For a classifier that is not a type parameter, null is passed as the descriptor.
            t = CapturedTypeConstructorKt.access$createCapturedIfNeeded(peek, declarationDescriptor);
        }
        // Both branches leave result equal to t, so the method returns whatever
        // createCapturedIfNeeded gave, including null.
        if (t != null) {
            result = t;
        }
        return result;
    }

    @Override 
    public final boolean isCaptured() {
        return this.delegate.isCaptured();
    }

    @Override 
    public final KotlinType getArgument(int position, KotlinType indexedPostfix) {
        // indexedPostfix is rejected if null; position and the type are then forwarded unchanged
        // to the delegate.
        Intrinsics.checkNotNullParameter(indexedPostfix, "topLevelType");
        UiHelpers.throwNullParam(position, "position");
        return this.delegate.getArgument(position, indexedPostfix);
    }
}
