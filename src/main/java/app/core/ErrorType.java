/*
 * Holds a diagnostic error entry whose message is formatted once, at construction. Its descriptor
 * answers are fixed: it is never valid, has no parameters or overridden descriptors, uses the
 * shared ErrorTypes.errorType as return type, and the default built-ins as dispatch receiver.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorType implements CallableDescriptor2 {
    public final ErrorCode kind;
    public final String message;
    public final String[] formatParams;

    public ErrorType(ErrorCode kind, String... formatParams) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(formatParams, "formatParams");
        this.kind = kind;
        this.formatParams = formatParams;
        // The params fill kind.messageFormat and the result is then wrapped. Example: the format
        // "Unresolved %s" with "Foo" gives "[Error type: Unresolved Foo]". If the format has more
        // specifiers than there are params, String.format throws in the constructor.
        String format = String.format(kind.messageFormat, Arrays.copyOf(formatParams, formatParams.length));
        String format2 = String.format("[Error type: %s]", Arrays.copyOf(new Object[]{format}, 1));
        this.message = format2;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final ClassifierDescriptor getReturnType() {
        return ErrorTypes.errorType;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Constants getDispatchReceiver() {
        DefaultBuiltIns defaultBuiltIns = DefaultBuiltIns.DEFAULT_INSTANCE;
        return DefaultBuiltIns.DEFAULT_INSTANCE;
    }

    @Override
    public final String toString() {
        return this.message;
    }
}
