/*
 * A constant value that stands for an error. It carries only a message, reports an error type
 * built from ErrorCode.ERROR_CONSTANT_VALUE and that message, and refuses to hand out a value.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConstantErrorValue extends ConstantValueBase {
    public final String message;

    public ConstantErrorValue(String message) {
        // Unit.INSTANCE is given to the base as the value, since there is no real constant to
        // store.
        super(Unit.INSTANCE);
        this.message = message;
    }

    @Override
    public final KotlinType getType(ContentSource contentSource) {
        Intrinsics.checkNotNullParameter(contentSource, "module");
        return ErrorTypes.createErrorTypeForKind(ErrorCode.ERROR_CONSTANT_VALUE, this.message);
    }

    @Override
    public final Object getValue() {
        // getValue always throws, so callers can use only getType or toString.
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return this.message;
    }
}
