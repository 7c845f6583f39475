/*
 * A constant wrapping a long. Its type is the schema's built-in LONG type from the given content
 * source, a missing one goes to Constants.reportError(59), and toString prints the value as, for
 * example, 5.toLong().
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LongConstantValue extends ConstValue {

    public LongConstantValue(long j) {
        super(j);
    }

    @Override
    public final ValueType getType(ContentSource contentSource) {
        Intrinsics.checkNotNullParameter(contentSource, "module");
        Constants schema = contentSource.getSchema();
        schema.getClass();
        ActionModeView type = schema.getBuiltInType(PrimitiveKind.LONG);
        if (type == null) {
            Constants.reportError(59);
            throw null;
        }
        return type;
    }

    @Override
    public final String toString() {
        return ((Number) this.value).longValue() + ".toLong()";
    }
}
