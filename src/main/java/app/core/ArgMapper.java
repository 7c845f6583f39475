/*
 * Acts as a one-argument function whose behaviour is fixed by kind at construction. Kind 0 parses
 * a string into a name, kind 1 runs a deferred value's supplier, and any kind from 4 up tests a
 * declaration name.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.jvm.functions.Function1;

/**
 * Maps one argument in a way chosen by kind; kinds 2 and 3 only cast the value to CallableMemberDescriptor.
 */
public final class ArgMapper implements Function1 {
    public final int kind;

    public ArgMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NameParser.parse((String) obj);
            case 1:
                return ((DeferredValue) obj).supplier.invoke();
            case 2:
                return (CallableMemberDescriptor) obj;
            case 3:
                return (CallableMemberDescriptor) obj;
            // A null name throws IllegalArgumentException. Otherwise the result is true for every
            // name except KnownNames.EXCLUDED.
            default:
                DeclarationName name = (DeclarationName) obj;
                if (name == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                }
                return Boolean.valueOf(!name.equals(KnownNames.EXCLUDED));
        }
    }
}
