/*
 * Function wrapper that checks its argument is non-null, calls getReturnType on the stored
 * descriptor and returns null, whichever constructor built it. The four-argument constructor sets
 * kind 0 and the five-argument one sets kind 1. The kind only changes the parameter name reported
 * when the argument is null. Of the constructor arguments, only the descriptor is kept.
 */
package app.core;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KotlinTypeRefinerAction extends Lambda implements Function1 {

    public final int kind;

    public final CallableDescriptor2 refiner;

    public KotlinTypeRefinerAction(List list, na0 memberScope, AttributeSet2 attributeSet, CallableDescriptor2 callableDescriptor, boolean z) {
        super(1);
        this.kind = 1;
        this.refiner = callableDescriptor;
    }

    public KotlinTypeRefinerAction(List list, AttributeSet2 attributeSet, CallableDescriptor2 callableDescriptor, boolean z) {
        super(1);
        this.kind = 0;
        this.refiner = callableDescriptor;
    }

    @Override
    public final Object invoke(Object obj) {
        TypeCaster kotlinTypeRefiner = (TypeCaster) obj;
        switch (this.kind) {
            case 0:

                Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "refiner");

                CallableDescriptor2 descriptor = this.refiner;
                descriptor.getReturnType();

                return null;
            default:

                Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");

                CallableDescriptor2 descriptor2 = this.refiner;
                descriptor2.getReturnType();

                return null;
        }
    }
}
