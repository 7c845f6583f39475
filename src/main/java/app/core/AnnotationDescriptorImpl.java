/*
 * Holds an annotation's fully qualified name and its argument map, and returns them through the
 * ProviderHolder methods. The annotation's type is computed lazily on the first getSource call and
 * reused afterwards.
 */
package app.core;

import java.util.Map;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationDescriptorImpl implements ProviderHolder {
    public final Constants source;

    public final FqName fqName;

    public final Map allValueArguments;

    public final ValueHolder typeHolder;

    public AnnotationDescriptorImpl(Constants constants, FqName fqName, Map allValueArguments) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        this.source = constants;
        this.fqName = fqName;
        this.allValueArguments = allValueArguments;
        // PUBLICATION mode lets concurrent first reads each run the initializer, but only one
        // value is published and all later reads share it.
        this.typeHolder = AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new ActionTask(this, 9));
    }

    @Override
    public Map getExtras() {
        return this.allValueArguments;
    }

    @Override
    public FqName getPolicy() {
        return this.fqName;
    }

    @Override
    public EmptyOptions getConfig() {
        EmptyOptions NO_SOURCE = EmptyOptions.INSTANCE;
        return NO_SOURCE;
    }

    @Override
    public KotlinType getSource() {
        Object value = this.typeHolder.getValue();
        // Throws a NullPointerException if the lazy initializer produced null, so callers never
        // receive a null type.
        Intrinsics.checkNotNullExpressionValue(value, "<get-type>(...)");
        return (KotlinType) value;
    }
}
